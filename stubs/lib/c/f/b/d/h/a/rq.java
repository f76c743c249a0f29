// Stand-in for the AdMob SDK's internal fallback loader builder.
package c.f.b.d.h.a;

public class rq {
}
