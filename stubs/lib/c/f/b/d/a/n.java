// Stand-in for the AdMob SDK entry point: starting it reports ready at once; no ad service is contacted.
package c.f.b.d.a;

import android.content.Context;

import c.f.b.d.a.w.b_2;
import c.f.b.d.a.w.c_2;

public class n {

    public static void n(Context context, c_2 listener) {
        listener.a(new b_2());
    }

    /** The SDK's null check; the app passes its activity. */
    public static void j(Object value, String message) {
    }
}
