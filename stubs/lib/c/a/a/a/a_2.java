// Stand-in for the install-referrer client type.
package c.a.a.a;

public abstract class a_2 {
}
