/*
 * Dialog button listener that resets BlurActivity's editor and returns its image view to an
 * unzoomed, redrawn state.
 */
package app.ads;

import android.content.DialogInterface;

import com.brirara.blurphotoeditor.activity.BlurActivity;

public  class ResetBlurClickListener implements DialogInterface.OnClickListener
{
    public void onClick(DialogInterface dialog, int which)
    {
        ligadora.resetEditor();
        ligadora.touchImageView.resetState();
        // The scale is set to 1.0 before applyZoom, so the zoom applied is the reset one; the
        // refresh and invalidate calls then redraw the image at that scale.
        ligadora.touchImageView.zoomScale = 1.0F;
        ligadora.touchImageView.applyZoom();
        ligadora.touchImageView.refreshImage();
        ligadora.touchImageView.invalidateImage();
    }
    public final BlurActivity ligadora;
    public ResetBlurClickListener(BlurActivity blurActivity)
    {
        ligadora = blurActivity;
    }
}
