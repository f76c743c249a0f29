// Stand-in for uCrop's crop-bounds listener type (no methods are called on it).
package com.yalantis.ucrop.callback;

public interface CropBoundsChangeListener {
}
