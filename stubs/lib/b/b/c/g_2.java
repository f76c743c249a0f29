// Stand-in for AppCompat's AlertDialog (not served): only its builder, handing on to the platform's.
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class g_2 {

    public static class a_2 {
        /** What the caller sets before showing: title, message, buttons, items. */
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Builds the dialog from the parameters in {@link #a} and shows it. */
        public void b() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(a.d)
                    .setMessage(a.f)
                    .setCancelable(a.k);
            if (a.g != null) {
                builder.setPositiveButton(a.g, a.h);
            }
            if (a.i != null) {
                builder.setNegativeButton(a.i, a.j);
            }
            if (a.m != null) {
                builder.setItems(a.m, a.o);
            }
            builder.show();
        }
    }
}
