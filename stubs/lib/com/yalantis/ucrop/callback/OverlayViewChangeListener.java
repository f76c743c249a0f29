// Stand-in for uCrop's overlay listener type (no methods are called on it).
package com.yalantis.ucrop.callback;

public interface OverlayViewChangeListener {
}
