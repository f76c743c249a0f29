/*
 * Keeps the given UCropView in a final field, typed as a crop-bounds change listener.
 */
package com.yalantis.ucrop.view;

import com.yalantis.ucrop.view.UCropView;

public class CropBoundsListener implements com.yalantis.ucrop.callback.CropBoundsChangeListener {
    public final UCropView a;

    public CropBoundsListener(UCropView view) {
        a = view;
    }
}
