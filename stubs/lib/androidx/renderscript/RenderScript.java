// Stand-in for the RenderScript support context (not served): the blur runs in plain Java, so this holds nothing.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    /** Nothing is held, so nothing is freed. */
    public void destroy() {
    }
}
