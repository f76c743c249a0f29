/*
 * Handles a tap on one shape in the shape list and drives the shared static TouchImage in
 * LanraDexActivity. Tapping a new shape selects it: the blurred bitmap is shown with
 * shaderPrimary, the shape bitmaps are reloaded from imageDrawables, the position is recentered,
 * rotation is reset, and the list is refreshed so the highlight moves. Tapping the shape that is
 * already selected instead flips between the original and blurred bitmaps. The view is redrawn in
 * every case.
 */
package app.lanradex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.brirara.blurphotoeditor.lanradex.LanraDexActivity;

public class ShapeItemClickListener implements View.OnClickListener {
    public final int position;
    public final ShapeAdapter adapter;
    public ShapeItemClickListener(ShapeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        LanraDexActivity.imageView.setImageResource(LanraDexActivity.imageDrawables[0][position]);
        if (!LanraDexActivity.imageView.initialized) {
            LanraDexActivity.imageView.initialized = true;
        }
        // defaultZoom holds the selected index. For example, after selecting shape 2, tapping it
        // again shows originalBitmap with shaderSecondary and clears useSourceBitmap, and a third
        // tap returns to blurredBitmap with shaderPrimary.
        if (LanraDexActivity.imageView.defaultZoom == position) {
            if (LanraDexActivity.imageView.useSourceBitmap) {
                LanraDexActivity.imageView.overlayPaint.setShader(LanraDexActivity.imageView.shaderSecondary);
                LanraDexActivity.imageView.setImageBitmap(LanraDexActivity.originalBitmap);
            } else {
                LanraDexActivity.imageView.overlayPaint.setShader(LanraDexActivity.imageView.shaderPrimary);
                LanraDexActivity.imageView.setImageBitmap(LanraDexActivity.blurredBitmap);
            }
            LanraDexActivity.imageView.useSourceBitmap = !LanraDexActivity.imageView.useSourceBitmap; // Toggle the shader state
        } else {
            LanraDexActivity.imageView.overlayPaint.setShader(LanraDexActivity.imageView.shaderPrimary);
            LanraDexActivity.imageView.setImageBitmap(LanraDexActivity.blurredBitmap);
            // Setting this true makes the next tap on the same shape switch to the original
            // bitmap.
            LanraDexActivity.imageView.useSourceBitmap = true;
            LanraDexActivity.imageView.defaultZoom = position;
            adapter.notifyDataSetChanged(); // Refresh the shape list
            LanraDexActivity.imageView.touchPosition.set(LanraDexActivity.imageView.centerPoint);
            LanraDexActivity.imageView.scaledBitmap = BitmapFactory.decodeResource(adapter.context.getResources(), LanraDexActivity.imageDrawables[0][position]);
            // A second decode is copied into a mutable ALPHA_8 bitmap, which keeps only the alpha
            // channel of the shape.
            LanraDexActivity.imageView.sourceBitmap = BitmapFactory.decodeResource(adapter.context.getResources(), LanraDexActivity.imageDrawables[0][position]).copy(Bitmap.Config.ALPHA_8, true);
            LanraDexActivity.imageView.shapeResId = LanraDexActivity.rawResources[0][position];
            LanraDexActivity.imageView.shapeSize = LanraDexActivity.imageView.scaledBitmap.getWidth();
            LanraDexActivity.imageView.rotation = 0.0F;
            Canvas canvas = new Canvas(LanraDexActivity.imageView.maskBitmap);
        }
        LanraDexActivity.imageView.invalidate();
    }
}
