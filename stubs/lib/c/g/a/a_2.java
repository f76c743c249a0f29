// Stand-in for JazzyViewPager's page wrapper: a frame whose first child is the page itself.
package c.g.a;

import android.content.Context;
import android.widget.FrameLayout;

public class a_2 extends FrameLayout {
    public a_2(Context context) {
        super(context);
    }
}
