package app.ads;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import c.b.a.n.s.r;

import com.brirara.blurphotoeditor.activity.FullscreenImageActivity;

/**
 * Hides the progress bar on both success and failure. Returning false lets Glide still set the
 * image or error drawable on the target.
 */
public  class ProgressHideListener implements c.b.a.r.e_2
{
    public final ProgressBar progressBar;
    public boolean b(r glideException, Object model, c.b.a.r.j.h_2 target, boolean isFirstResource)
    {
        progressBar.setVisibility(View.GONE);
        return false;
    }
    public boolean a(Object resource, Object model, c.b.a.r.j.h_2 target, c.b.a.n.a_2 dataSource, boolean isFirstResource)
    {
        resource = (Drawable)resource;
        progressBar.setVisibility(View.GONE);
        return false;
    }
    public ProgressHideListener(FullscreenImageActivity.ImagePagerAdapter imagePagerAdapter,ProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }
}
