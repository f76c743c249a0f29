/*
 * Runs once at process start, after the multidex base setup, and starts the app-wide services: one
 * call whose completion callback ignores its result, Audience Network ads, and OneSignal, whose
 * app id is set after its context.
 */
package com.brirara.blurphotoeditor;

import androidx.multidex.MultiDexApplication;

import c.f.b.d.a.n;
import c.f.b.d.a.w.b_2;
import c.f.b.d.a.w.c_2;
import com.onesignal.OneSignal;

import com.facebook.ads.AudienceNetworkAds;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {

        super.onCreate();

        n.n(this, new c_2() {
            @Override
            public void a(b_2 initializationStatus) {
            }
        });

        AudienceNetworkAds.initialize(this);

        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

    }
}
