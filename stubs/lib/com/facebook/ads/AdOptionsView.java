// Stand-in for the Audience Network ad-choices view: a blank view the size of a small icon.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int icon = Math.round(20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(icon, widthMeasureSpec), resolveSize(icon, heightMeasureSpec));
    }
}
