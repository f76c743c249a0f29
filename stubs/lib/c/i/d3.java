// Stand-in for the OneSignal push SDK: setting it up and giving the app id do nothing.
package c.i;

import android.content.Context;

public class d3 {
    public static void A(Context context) {
    }

    public static void P(String appId) {
    }
}
