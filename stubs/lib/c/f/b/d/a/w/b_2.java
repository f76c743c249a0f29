// Stand-in for the AdMob start-up status handed to the start-up listener.
package c.f.b.d.a.w;

public class b_2 {
}
