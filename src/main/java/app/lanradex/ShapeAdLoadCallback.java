/*
 * Writes a load outcome into the activity's admobInterstitial field. a(l) logs field b of its
 * argument and clears the field, while b(Object) casts its argument to a_2 and stores it.
 */
package app.lanradex;

import android.util.Log;

import c.f.b.d.a.l;

import com.brirara.blurphotoeditor.lanradex.LanraDexActivity;

public class ShapeAdLoadCallback extends c.f.b.d.a.y.b_2 {
    public final LanraDexActivity activity;

    public ShapeAdLoadCallback(LanraDexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l loadAdError) {
        Log.i("TAG", loadAdError.b);
        activity.admobInterstitial = null;
    }
    @Override
    public void b(Object interstitialAd) {
        // An argument that is not an a_2 throws ClassCastException here.
        activity.admobInterstitial = (c.f.b.d.a.y.a_2) interstitialAd;
        Log.i("TAG", "onAdLoaded");
    }
}
