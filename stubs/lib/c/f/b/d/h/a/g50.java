// Stand-in for the AdMob SDK's internal wrapper of the loaded-native-ad listener.
package c.f.b.d.h.a;

import c.f.b.d.a.a0.b_2;

public class g50 {
    public g50(b_2.c_2 listener) {
    }
}
