// Stand-in for an AdMob full-screen ad (nothing is fetched or drawn).
package c.f.b.d.a.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.f.b.d.a.e_2;
import c.f.b.d.a.k;

/**
 * A load always succeeds; d() shows it, which reports shown then dismissed to the callback set
 * with b(), on the main thread.
 */
public class a_2 {
    public k callback;

    public static void a(Context context, String unitId, e_2 request, b_2 loadCallback) {
        final a_2 ad = new a_2();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(ad));
    }

    public void b(k callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.b();
            callback.a();
        });
    }
}
