// Stand-in for the Audience Network native ad base (nothing is fetched).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * A load always succeeds, reported on the main thread.
 */
public abstract class NativeAdBase implements Ad {

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onAdLoaded(this));
    }

    @Override
    public void destroy() {
    }

    /** The load settings, built in place: withAdListener then build. */
    public static class LoadConfig {
        NativeAdListener listener;

        public LoadConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
