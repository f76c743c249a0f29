package c.j.a.m;

import com.yalantis.ucrop.view.UCropView;

public class d_2 implements c.j.a.i.c_2 {
    public final UCropView a;

    public d_2(UCropView view) {
        // Keeps the crop view passed in at construction; the field is final, so it cannot be
        // swapped later.
        a = view;
    }
}
