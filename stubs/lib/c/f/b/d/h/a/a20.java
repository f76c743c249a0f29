// Stand-in for the AdMob SDK's internal mediation adapter creator.
package c.f.b.d.h.a;

public class a20 {
}
