package app.ads;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.util.AdsUtils;

import c.f.b.d.a.k;

import com.brirara.blurphotoeditor.activity.FullscreenImageActivity;
import com.brirara.blurphotoeditor.activity.MyStudioActivity.ImageAdapter;
import com.brirara.blurphotoeditor.activity.MyStudioActivity.ImageAdapter.ImageViewHolder;
import com.brirara.blurphotoeditor.utils.Constant;
import com.facebook.ads.InterstitialAd;

public class OpenImageListener implements View.OnClickListener {
    public final ImageViewHolder holder;
    public OpenImageListener(ImageViewHolder holder, ImageAdapter adapter) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // Remember the clicked position
        holder.adapter.activity.selectedPosition = holder.getAdapterPosition();
        Intent intent;

        // Check if ads should be shown
        if (Constant.isNetworkAvailable(holder.adapter.activity) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
            if (AdsUtils.isAdType(Constant.adsModel, "admob")) {
                // If using AdMob and full-screen ad is available
                if (holder.adapter.activity.fullScreenAd != null) {
                    // The ad is shown first and the callback is attached afterwards; the viewer
                    // opens only from the dismiss callback.
                    holder.adapter.activity.fullScreenAd.d(holder.adapter.activity);
                    holder.adapter.activity.fullScreenAd.b(new k() {
                        @Override
                        public void b() {
                            // Reset the ad object so that a new one can be loaded/shown next time
                            holder.adapter.activity.fullScreenAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }

                        @Override
                        public void a() {
                            Log.d("TAG", "The ad was dismissed.");
                            // After the ad is dismissed, open the full-screen image activity
                            Intent newIntent = new Intent(holder.adapter.activity, FullscreenImageActivity.class);
                            newIntent.putExtra("imageList", holder.adapter.imageFiles);
                            // The position is read again when the ad closes, not when the click
                            // happened.
                            newIntent.putExtra("position", holder.getAdapterPosition());
                            holder.adapter.activity.startActivity(newIntent);
                        }
                    });
                    return; // Return early if the ad is being shown
                } else {
                    // If the ad wasn't loaded, fall back to normal behavior
                    intent = new Intent(holder.adapter.activity, FullscreenImageActivity.class);
                }
            } else if (AdsUtils.isAdType(Constant.adsModel, "facebook")) {
                // If using Facebook Audience Network and interstitial ad is available
                InterstitialAd ad = holder.adapter.activity.facebookInterstitial;
                if (ad != null && ad.isAdLoaded()) {
                    // The viewer is not started here, so it opens only if the interstitial's own
                    // listener does so on dismissal.
                    holder.adapter.activity.facebookInterstitial.show();
                    return; // Return early if the ad is being shown
                } else {
                    // If the ad wasn't loaded, fall back to normal behavior
                    intent = new Intent(holder.adapter.activity, FullscreenImageActivity.class);
                }
            } else {
                // If the ad type is neither AdMob nor Facebook
                intent = new Intent(holder.adapter.activity, FullscreenImageActivity.class);
            }
        } else {
            // If ads should not be shown
            intent = new Intent(holder.adapter.activity, FullscreenImageActivity.class);
        }
        // Common behavior for opening full-screen image activity
        intent.putExtra("imageList", holder.adapter.imageFiles);
        // The whole file list is passed with the index, so the viewer can page through images, not
        // only the one tapped.
        intent.putExtra("position", holder.getAdapterPosition());
        holder.adapter.activity.startActivity(intent);
    }
}
