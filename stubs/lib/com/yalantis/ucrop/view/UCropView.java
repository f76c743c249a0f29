// Stand-in for the uCrop crop view: a plain frame (UCropActivity crops without one).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {
    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
