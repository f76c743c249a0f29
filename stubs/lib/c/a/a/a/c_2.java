// Stand-in for the install-referrer state listener.
package c.a.a.a;

public interface c_2 {
}
