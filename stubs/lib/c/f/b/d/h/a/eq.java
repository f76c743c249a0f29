// Stand-in for the AdMob SDK's internal ad request, built from dq.
package c.f.b.d.h.a;

public class eq {
    public eq(dq builder) {
    }
}
