// Stand-in for the AdMob banner: a blank view; loading, pausing, resuming and destroying do nothing.
package c.f.b.d.a;

import android.content.Context;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 size) {
    }

    public void setAdUnitId(String unitId) {
    }

    public void b(e_2 request) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
