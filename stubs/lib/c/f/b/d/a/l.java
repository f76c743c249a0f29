// Stand-in for an AdMob load error: b is its message.
package c.f.b.d.a;

public class l {
    public String b;
}
