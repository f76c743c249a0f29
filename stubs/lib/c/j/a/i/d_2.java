// Stand-in for a second uCrop view listener type (no methods are called on it).
package c.j.a.i;

public interface d_2 {
}
