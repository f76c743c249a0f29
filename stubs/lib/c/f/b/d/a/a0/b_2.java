// Stand-in for an AdMob native ad.
package c.f.b.d.a.a0;

/**
 * a() is its star rating (null when it has none); c_2 is the loaded-ad listener type.
 */
public abstract class b_2 {
    public abstract Double a();

    public interface c_2 {
    }
}
