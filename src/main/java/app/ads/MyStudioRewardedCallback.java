/*
 * Load callback for MyStudioActivity that keeps a loaded ad in the activity's fullScreenAd field,
 * or sets that field to null after logging the load error.
 */
package app.ads;

import android.util.Log;

import com.brirara.blurphotoeditor.activity.MyStudioActivity;

public  class MyStudioRewardedCallback extends c.f.b.d.a.y.b_2
{

    public void b(Object rewardedAdObj)
    {
        // The argument arrives as Object and is cast, so any other type would throw
        // ClassCastException here.
        c.f.b.d.a.y.a_2 ad = (c.f.b.d.a.y.a_2)rewardedAdObj;
        ligadora.fullScreenAd = ad;
        Log.i("TAG", "onAdLoaded");
    }

    public void a(c.f.b.d.a.l loadAdError)
    {
        Log.i("TAG",loadAdError.b);
        ligadora.fullScreenAd = null;
    }
    public final MyStudioActivity ligadora;
    public MyStudioRewardedCallback(MyStudioActivity myStudioActivity)
    {
        ligadora = myStudioActivity;
    }
}
