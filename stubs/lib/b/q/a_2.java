// Stand-in for the install-referrer library's log: t at debug level, u as a warning.
package b.q;

import android.util.Log;

public class a_2 {
    public static void t(String tag, String message) {
        Log.d(tag, message);
    }

    public static void u(String tag, String message) {
        Log.w(tag, message);
    }
}
