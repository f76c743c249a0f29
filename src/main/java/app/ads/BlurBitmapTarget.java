/*
 * Installs an image delivered by a Glide load of a fixed target size as the picture being edited
 * in BlurActivity. It stores a mutable copy as the shared static original bitmap and builds a
 * blurred copy from it at the view's current blur radius. It then resets the editor state, the
 * zoom and the tool button icons, so editing starts fresh on the new picture.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.brirara.blurphotoeditor.activity.BlurActivity;
import com.brirara.blurphotoeditor.lanradex.LanraDexActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public  class BlurBitmapTarget extends CustomTarget<Bitmap>
{
    public final BlurActivity activity;
    public void onLoadCleared(Drawable drawable)
    {
    }
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
    {
        // Any earlier original is recycled and cleared before the new one replaces it, so its
        // pixel memory is not left held by the static field.
        if(BlurActivity.originalBitmap != null)
        {
            BlurActivity.originalBitmap.recycle();
            BlurActivity.originalBitmap = null;
        }
        // The stored original is a mutable ARGB_8888 copy, separate from the bitmap Glide handed
        // in.
        BlurActivity.originalBitmap = resource.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
        // The blur is derived from the new original, so this line must follow the copy above; it
        // uses the view's current blurRadius, and the result is copied again as mutable ARGB_8888.
        BlurActivity.blurredBitmap = LanraDexActivity.blurBitmap(activity.getApplicationContext(), BlurActivity.originalBitmap, activity.touchImageView.blurRadius).copy(android.graphics.Bitmap.Config.ARGB_8888, true);
        activity.resetEditor();
        activity.touchImageView.resetState();
        // Zoom goes back to 1.0 before applyZoom, so the new picture opens unzoomed; the refresh
        // and invalidate calls then redraw it.
        activity.touchImageView.zoomScale = 1.0F;
        activity.touchImageView.applyZoom();
        activity.touchImageView.refreshImage();
        activity.touchImageView.invalidateImage();
        // The clear tool's icon is shown as selected and the other three get their plain icons,
        // matching the editor state just reset.
        activity.clearButton.setImageResource(com.brirara.blurphotoeditor.R.drawable.clear_selected_icon);
        activity.toolButton.setImageResource(com.brirara.blurphotoeditor.R.drawable.tool_icon);
        activity.zoomButton.setImageResource(com.brirara.blurphotoeditor.R.drawable.zoom_icon);
        activity.offsetButton.setImageResource(com.brirara.blurphotoeditor.R.drawable.offset_icon);
    }

    public BlurBitmapTarget(BlurActivity blurActivity, int x,int y)
    {
        super(x,y);
        activity = blurActivity;
    }
}
