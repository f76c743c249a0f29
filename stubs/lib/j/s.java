// Stand-in for the request library's platform (not served): Android, with callbacks delivered on the main thread.
package j;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class s {

    public static final s a = new s();

    /** Whether java.util.Optional and CompletableFuture exist here (API 24 and up). */
    public final boolean b = Build.VERSION.SDK_INT >= 24;

    /** An executor that runs each task on the main thread. */
    public Executor a() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
