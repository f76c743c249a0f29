/*
 * Click handler that dismisses the given dialog and then finishes the given NativeAdActivity.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public  class FinishOnClickListener implements View.OnClickListener
{
    public final NativeAdActivity ligadora;
    public final Dialog dialogo;
    public void onClick(View view)
    {
        // The dialog is dismissed before finish() so it is not still attached when the activity
        // goes away.
        dialogo.dismiss();
        ligadora.finish();
    }
    public FinishOnClickListener(NativeAdActivity ligadora,Dialog dialog)
    {
        this.ligadora = ligadora;
        dialogo = dialog;
    }
}
