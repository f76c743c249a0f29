// Stand-in for the AdMob full-screen ad load callback: b(ad) when loaded, a(error) on failure.
package c.f.b.d.a.y;

import c.f.b.d.a.l;

public abstract class b_2 {
    public void b(Object ad) {
    }

    public void a(l error) {
    }
}
