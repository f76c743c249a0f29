/*
 * Facebook ads interstitial listener for MyStudioActivity. Only the dismissal callback acts: it
 * opens FullscreenImageActivity on the activity's image list at its selected position. The
 * remaining callbacks are empty, so a failed or skipped ad leads to no navigation from here.
 */
package app.ads;

import android.content.Intent;

import com.brirara.blurphotoeditor.activity.FullscreenImageActivity;
import com.brirara.blurphotoeditor.activity.MyStudioActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public  class MyStudioInterstitialListener implements InterstitialAdListener
{
    public final MyStudioActivity ligadora;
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
        // The list and position are read from the activity when the ad closes, so they reflect the
        // selection at that moment rather than when the listener was built.
        Intent intent = new Intent(ligadora, FullscreenImageActivity.class);
        intent.putExtra("imageList", ligadora.imageFiles);
        intent.putExtra("position", ligadora.selectedPosition);
        ligadora.startActivity(intent);
    }

    public void onInterstitialDisplayed(Ad ad)
    {
    }

    public void onLoggingImpression(Ad ad)
    {
    }

    public MyStudioInterstitialListener(MyStudioActivity myStudioActivity)
    {
        ligadora = myStudioActivity;
    }
}
