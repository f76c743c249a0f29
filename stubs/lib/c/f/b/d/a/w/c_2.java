// Stand-in for the AdMob start-up listener.
package c.f.b.d.a.w;

public interface c_2 {
    void a(b_2 status);
}
