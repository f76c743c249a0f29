// Stand-in for the uCrop library's request code, result code and intent extras (see UCropActivity).
package com.yalantis.ucrop;

import android.app.Activity;

public class UCrop {
    /**
     * These values and keys differ from uCrop's own, so use only these constants.
     */
    public static final int REQUEST_CROP = 100;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    public static final String EXTRA_INPUT_URI = "crop.input_uri";
    public static final String EXTRA_OUTPUT_URI = "crop.output_uri";
    public static final String EXTRA_ERROR = "crop.error";
    public static final String EXTRA_MAX_SIZE_X = "crop.max_size_x";
    public static final String EXTRA_MAX_SIZE_Y = "crop.max_size_y";
    public static final String EXTRA_ASPECT_RATIO_X = "crop.aspect_ratio_x";
    public static final String EXTRA_ASPECT_RATIO_Y = "crop.aspect_ratio_y";

    /** Colour settings; this stand-in shows no crop screen, so nothing reads them. */
    public static class Options {
        public static final String EXTRA_TOOL_BAR_COLOR = "crop.toolbar_color";
        public static final String EXTRA_STATUS_BAR_COLOR = "crop.status_bar_color";
        public static final String EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE = "crop.controls_active_color";
        public static final String EXTRA_UCROP_WIDGET_COLOR_TOOLBAR = "crop.toolbar_widget_color";
    }
}
