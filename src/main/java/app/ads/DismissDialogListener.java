/*
 * Dialog button listener that only dismisses the dialog; the BlurActivity passed to the
 * constructor is not kept.
 */
package app.ads;

import android.content.DialogInterface;

import com.brirara.blurphotoeditor.activity.BlurActivity;

public  class DismissDialogListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
    public DismissDialogListener(BlurActivity blurActivity)
    {
    }
}
