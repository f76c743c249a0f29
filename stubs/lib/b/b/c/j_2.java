// Stand-in for AppCompat's activity base (not served): a platform Activity with the back field `h`.
package b.b.c;

import android.app.Activity;

public class j_2 extends Activity {

    /** Runs the default back handling of the platform Activity, even when a screen overrides onBackPressed. */
    public final BackDispatcher h = new BackDispatcher();

    public final class BackDispatcher {
        @SuppressWarnings("deprecation")
        public void a() {
            j_2.super.onBackPressed();
        }
    }
}
