// Stand-in for the AdMob ad listener: c(error) on a failed load, A() on a click.
package c.f.b.d.a;

public abstract class c_2 {
    public void c(l error) {
    }

    public void A() {
    }
}
