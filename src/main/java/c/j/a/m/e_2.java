package c.j.a.m;

import com.yalantis.ucrop.view.UCropView;

public class e_2 implements c.j.a.i.d_2 {
    public final UCropView a;

    /**
     * Holds the given crop view for the life of this object; it is never reassigned.
     */
    public e_2(UCropView view) {
        a = view;
    }
}
