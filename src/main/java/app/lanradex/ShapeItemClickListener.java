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
        // The tapped shape's drawable is shown right away, before the branch decides which bitmap
        // ends up set.
        LanraDexActivity.touchImage.setImageResource(LanraDexActivity.imageDrawables[0][position]);
        if (!LanraDexActivity.touchImage.initialized) {
            LanraDexActivity.touchImage.initialized = true;
        }
        // Tapping the already selected shape only swaps between the original and the blurred image
        // with matching shaders; the shape itself stays.
        if (LanraDexActivity.touchImage.defaultZoom == position) {
            if (LanraDexActivity.touchImage.useSourceBitmap) {
                LanraDexActivity.touchImage.overlayPaint.setShader(LanraDexActivity.touchImage.shaderSecondary);
                LanraDexActivity.touchImage.setImageBitmap(LanraDexActivity.originalBitmap);
            } else {
                LanraDexActivity.touchImage.overlayPaint.setShader(LanraDexActivity.touchImage.shaderPrimary);
                LanraDexActivity.touchImage.setImageBitmap(LanraDexActivity.blurredBitmap);
            }
            LanraDexActivity.touchImage.useSourceBitmap = !LanraDexActivity.touchImage.useSourceBitmap; // Toggle the shader state
        } else {
            LanraDexActivity.touchImage.overlayPaint.setShader(LanraDexActivity.touchImage.shaderPrimary);
            LanraDexActivity.touchImage.setImageBitmap(LanraDexActivity.blurredBitmap);
            // A new shape always starts on the blurred bitmap, and the next tap on it switches to
            // the original.
            LanraDexActivity.touchImage.useSourceBitmap = true;
            LanraDexActivity.touchImage.defaultZoom = position;
            adapter.a.a(); // Refresh the shape list
            // The shape returns to the center with rotation zero for each new selection.
            LanraDexActivity.touchImage.touchPosition.set(LanraDexActivity.touchImage.centerPoint);
            LanraDexActivity.touchImage.scaledBitmap = BitmapFactory.decodeResource(adapter.context.getResources(), LanraDexActivity.imageDrawables[0][position]);
            // An alpha-only copy is used as the mask source; only the shape's opacity is needed.
            LanraDexActivity.touchImage.sourceBitmap = BitmapFactory.decodeResource(adapter.context.getResources(), LanraDexActivity.imageDrawables[0][position]).copy(Bitmap.Config.ALPHA_8, true);
            LanraDexActivity.touchImage.shapeResId = LanraDexActivity.rawResources[0][position];
            // Shape size is taken from the decoded bitmap width, so it depends on the drawable's
            // pixel size.
            LanraDexActivity.touchImage.shapeSize = LanraDexActivity.touchImage.scaledBitmap.getWidth();
            LanraDexActivity.touchImage.rotation = 0.0F;
            Canvas canvas = new Canvas(LanraDexActivity.touchImage.maskBitmap);
        }
        LanraDexActivity.touchImage.invalidate();
    }
}
