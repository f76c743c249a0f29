// Stand-in for the AdMob banner sizes (the blank banner ignores them).
package c.f.b.d.a;

import android.content.Context;

public class f_2 {
    /** The 300 x 250 rectangle, used where the Facebook banner is the 250-high rectangle. */
    public static final f_2 e = new f_2();

    /** A banner as wide as the given dp width. */
    public static f_2 a(Context context, int widthDp) {
        return new f_2();
    }
}
