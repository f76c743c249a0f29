// Stand-in for the AdMob SDK's internal registry: a is the shared instance, c its loader factory.
package c.f.b.d.h.a;

public class tn {
    public static final tn a = new tn();

    public final rn c = new rn();
}
