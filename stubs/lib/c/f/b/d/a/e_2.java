// Stand-in for the AdMob ad request and its builder (no targeting is used).
package c.f.b.d.a;

public class e_2 {

    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
