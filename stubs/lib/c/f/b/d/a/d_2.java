// Stand-in for the AdMob native ad loader: a holds the request factory, b the context, c_4 the loader.
package c.f.b.d.a;

import android.content.Context;

import c.f.b.d.h.a.qq;
import c.f.b.d.h.a.vm;

public class d_2 {
    public final vm a;
    public final Context b;
    public final qq c_4;

    public d_2(Context context, qq loader, vm requests) {
        b = context;
        c_4 = loader;
        a = requests;
    }
}
