// Stand-in for AppCompat's alert dialog controller (not served): only its parameter holder, read by b.b.c.g_2.a_2.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    public static class b_2 {
        /** Title. */
        public CharSequence d;
        /** Message. */
        public CharSequence f;
        /** Positive button text and listener. */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        /** Negative button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Whether back or a touch outside closes the dialog. */
        public boolean k = true;
        /** List items and the listener told which one was picked. */
        public CharSequence[] m;
        public DialogInterface.OnClickListener o;
    }
}
