// Stand-in for the Audience Network SDK start-up: nothing to start, no ad service is contacted.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
