// Stand-in for a uCrop view listener type (no methods are called on it).
package c.j.a.i;

public interface c_2 {
}
