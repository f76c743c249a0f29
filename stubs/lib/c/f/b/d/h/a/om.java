// Stand-in for the AdMob SDK's internal wrapper of an ad listener.
package c.f.b.d.h.a;

import c.f.b.d.a.c_2;

public class om {
    public om(c_2 listener) {
    }
}
