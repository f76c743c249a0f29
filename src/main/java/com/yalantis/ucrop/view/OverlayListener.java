/*
 * Keeps the given UCropView in a final field, typed as an overlay-change listener.
 */
package com.yalantis.ucrop.view;

import com.yalantis.ucrop.view.UCropView;

public class OverlayListener implements com.yalantis.ucrop.callback.OverlayViewChangeListener {
    public final UCropView a;

    public OverlayListener(UCropView view) {
        a = view;
    }
}
