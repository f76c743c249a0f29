// Stand-in for the AdMob banner sizes (width and height in dp).
package c.f.b.d.a;

import android.content.Context;

public class f_2 {
    /** The 300 x 250 rectangle, used where the Facebook banner is the 250-high rectangle. */
    public static final f_2 e = new f_2(300, 250);

    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as the given dp width. */
    public static f_2 a(Context context, int widthDp) {
        return new f_2(widthDp, 50);
    }
}
