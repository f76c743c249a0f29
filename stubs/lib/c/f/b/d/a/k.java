// Stand-in for the AdMob full-screen ad callback: a() on dismissal, b() once shown.
package c.f.b.d.a;

public abstract class k {
    public void a() {
    }

    public void b() {
    }
}
