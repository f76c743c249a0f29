// Stand-in for the AdMob SDK's internal native-ad loader factory.
package c.f.b.d.h.a;

public class rn {
}
