// Stand-in for JazzyViewPager, the androidx ViewPager with page transition effects.
package com.hisham.jazzyviewpagerlib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The only effect used, Standard, is the plain slide, so no page transform is applied.
 */
public class JazzyViewPager extends ViewPager {
    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
    }

    /** Page transition effects. */
    public enum TransitionEffect {
        Standard
    }
}
