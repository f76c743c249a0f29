// Stand-in for the AdMob SDK's logger.
package c.f.b.d.c;

import android.util.Log;

public class a_2 {
    public static void Z2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void P2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
