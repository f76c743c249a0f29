/*
 * Facebook ads interstitial listener for BlurActivity. Only the dismissal callback does anything:
 * it opens ResultActivity with the saved image location. The error, load, click, display and
 * impression callbacks are empty, so none of those events changes the flow here.
 */
package app.ads;

import android.content.Intent;

import com.brirara.blurphotoeditor.activity.BlurActivity;
import com.brirara.blurphotoeditor.activity.ResultActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public  class BlurInterstitialListener implements InterstitialAdListener
{
    public final BlurActivity ligadora;
    public void onAdClicked(Ad ad)
    {
    }
    public void onAdLoaded(Ad ad)
    {
    }
    public void onError(Ad ad, AdError adError)
    {
    }
    public void onInterstitialDismissed(Ad ad)
    {
        // Navigation waits for the interstitial to close, so the result screen appears after the
        // ad. The path is read from the activity at that moment.
        Intent intent = new Intent(ligadora, ResultActivity.class);
        intent.putExtra("imageSaveLocation", ligadora.imageSaveLocation);
        ligadora.startActivity(intent);
    }

    public void onInterstitialDisplayed(Ad ad)
    {
    }

    public void onLoggingImpression(Ad ad)
    {
    }

    public BlurInterstitialListener(BlurActivity blurActivity)
    {
        ligadora = blurActivity;
    }
}
