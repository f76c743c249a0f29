/*
 * Glide request listener that hides a progress bar once an image request ends, whether it
 * succeeded or failed; the adapter argument is not stored.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.brirara.blurphotoeditor.activity.FullscreenImageActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public  class ProgressHideListener implements RequestListener<Drawable>
{
    public final ProgressBar progressBar;
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource)
    {
        progressBar.setVisibility(View.GONE);
        // Returning false leaves Glide's normal handling in place, so the target still receives
        // the error placeholder on failure.
        return false;
    }
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
    {
        progressBar.setVisibility(View.GONE);
        // Returning false here too lets Glide set the drawable on the target as usual; this
        // listener only hides the spinner.
        return false;
    }
    public ProgressHideListener(FullscreenImageActivity.ImagePagerAdapter imagePagerAdapter,ProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }
}
