package app.lanradex;

import android.content.Intent;

import com.brirara.blurphotoeditor.activity.ResultActivity;
import com.brirara.blurphotoeditor.lanradex.LanraDexActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class ResultInterstitialListener implements InterstitialAdListener {
    public final LanraDexActivity activity;

    public ResultInterstitialListener(LanraDexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Called when the ad is successfully loaded
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Called when there is an error loading the ad
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Called when the ad is clicked
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Called when an impression is logged
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Called when the interstitial ad is dismissed
        Intent newIntent = new Intent(activity, ResultActivity.class);
        // The saved path must already be set before the ad shows, since it is read only when the
        // ad closes.
        newIntent.putExtra("imageSaveLocation", activity.savedPath); // The saved image location
        // Dismissal is the only callback that acts; load errors leave the screen unchanged and do
        // not open the result.
        activity.startActivity(newIntent);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Called when the interstitial ad is displayed
    }
}
