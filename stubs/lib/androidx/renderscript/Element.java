// Stand-in for RenderScript's element type (not served): only the 4 x 8-bit pixel kind the blur works on.
package androidx.renderscript;

public class Element {

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
