// Stand-in for the AdMob SDK's internal native-ad loader builder task: d() makes the builder.
package c.f.b.d.h.a;

import android.content.Context;

public class on {
    public on(rn factory, Context context, String unitId, a20 adapters) {
    }

    public ko d(Context context, boolean flag) {
        return new ko();
    }
}
