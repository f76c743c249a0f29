/*
 * Shows a shape-masked preview of the loaded photo: each draw copies a base bitmap held in static
 * fields of LanraDexActivity, stamps the mask bitmap into an image-sized alpha mask at the touch
 * position, and paints that mask with a shader of the original image. It can also draw a rendered
 * SVG outline on top, then draws the result through the view's image matrix. onMeasure fits the
 * drawable into the view and saves the matrix values that onDraw uses to turn view coordinates
 * into image coordinates. shape() must run after the image is loaded and the view has a size,
 * because it creates the canvases and paint that onDraw uses. Pinch gestures resize the mask.
 */
package com.brirara.blurphotoeditor.lanradex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.lanradex.ShapeGestureDetector;
import app.lanradex.ShapeTouchListener;

import com.brirara.blurphotoeditor.R;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class TouchImage extends AppCompatImageView {

    /**
     * resultBitmap is rebuilt on every draw and maskBitmap is an image-sized alpha mask;
     * scaledBitmap is the current mask at shapeSize, and sourceBitmap is its unscaled alpha-only
     * copy that pinch resizing starts from.
     */
    public Bitmap resultBitmap, sourceBitmap, scaledBitmap, shapeBitmap, maskBitmap;
    public Canvas resultCanvas, tempCanvas;
    public Shader shaderPrimary, shaderSecondary;
    public Paint overlayPaint;

    /**
     * Display density, used by renderShape to turn the requested size into device pixels.
     */
    public float density;
    /**
     * When true the blurred image is the base and the original shows through the mask; when false
     * the original is the base.
     */
    public boolean useSourceBitmap = true;


    public Context context;
    /**
     * Holds the nine values of imageMatrix, filled in onMeasure; onDraw reads the translation and
     * scale from here, not from the matrix itself.
     */
    public float[] matrixValues;
    public boolean initialized = false;
    /**
     * Starts far outside the view until onMeasure sets it to the view centre.
     */
    public PointF centerPoint = new PointF(-5000f, -5000f);
    /**
     * touchPosition is in view coordinates and is where onDraw centres the mask; shape() resets it
     * to the middle of the view.
     */
    public PointF touchPoint, touchPosition = new PointF(-5000f, -5000f);

    public int viewWidth, viewHeight;
    // Last measured height, used to skip re-layout when the size is unchanged
    public int lastSize;
    /**
     * Index into LanraDexActivity.imageDrawables[0] and rawResources[0], so one index selects a
     * mask and its outline together.
     */
    public int defaultZoom = 6;
    /**
     * shapeSize is the mask's side in mask pixels: the decoded width at first, then kept within
     * 100 to 900 by pinching.
     */
    public int shapeSize, extraSize;
    /**
     * scale is image pixels per view pixel, set in shape(); rotation is in degrees.
     */
    public float scale, rotation = 0f;
    /**
     * While this stays at 1.0, onMeasure recomputes the fit of the drawable to the view.
     */
    public float fitScale = 1.0f;
    public float scaledWidth, scaledHeight;

    public ScaleGestureDetector scaleDetector;
    public ShapeGestureDetector rotationDetector;
    public Matrix imageMatrix;

    public int shapeResId = R.raw.b_7;

    public TouchImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        this.context = context;

        density = this.context.getResources().getDisplayMetrics().density;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        rotationDetector = new ShapeGestureDetector(context, new RotationListener());
        imageMatrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);
        // With MATRIX scale type the drawable is placed only by imageMatrix, which onMeasure fills
        // in.
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new ShapeTouchListener(this));
        setDrawingCacheEnabled(true);
    }

    /**
     * Sets up the shape at index (defaultZoom when -1) for the image just loaded: centred in the
     * view at the mask's size, the original drawn inside it on the blurred base.
     */
    public void shape(int index) {
        // A negative index keeps the mask that was chosen before.
        if (index >= 0)
            defaultZoom = index;
        scaledBitmap = BitmapFactory.decodeResource(getResources(), LanraDexActivity.imageDrawables[0][defaultZoom]);
        // Only alpha is kept, which is all the mask needs; pinch resizing always scales from this
        // copy.
        sourceBitmap = scaledBitmap.copy(Bitmap.Config.ALPHA_8, true);
        shapeResId = LanraDexActivity.rawResources[0][defaultZoom];
        // Only the width is read, and resizing produces a square of shapeSize on each side.
        shapeSize = scaledBitmap.getWidth();
        rotation = 0f;
        // View pixels to image pixels, the same ratio that composeResultBitmap uses
        scale = LanraDexActivity.imageWidth > LanraDexActivity.imageHeight ? LanraDexActivity.imageWidth / (float) LanraDexActivity.screenWidth : LanraDexActivity.imageHeight / (float) getHeight();
        touchPosition.set(getWidth() / 2f, getHeight() / 2f);
        resultCanvas = new Canvas();
        tempCanvas = new Canvas();
        // The shaders sample at the same canvas coordinates they are drawn at, so a mask pixel
        // takes the colour at that spot; CLAMP repeats edge pixels beyond the bitmap.
        shaderPrimary = new BitmapShader(LanraDexActivity.originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shaderSecondary = new BitmapShader(LanraDexActivity.blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        overlayPaint = new Paint();
        overlayPaint.setShader(shaderPrimary);
        useSourceBitmap = true;
        invalidate();
    }

    public Bitmap renderShape(Resources resources, int resId, int pixels) {
        try {

            // The compound assignment truncates to an int after multiplying by density.
            pixels *= density;
            int ivSVGSize = 370;
            // get input stream
            InputStream ins = resources.openRawResource(resId);
            SVG obj = null;
            try {
                // If parsing throws, the finally block still closes the stream, and the outer
                // catch returns null.
                obj = SVG.getFromInputStream(ins);
            } finally {
                try {
                    ins.close();
                } catch (IOException ignored) {
                }
            }
            // Create the target bitmap
            Bitmap bm = Bitmap.createBitmap(pixels, pixels, Bitmap.Config.ARGB_8888);

            Canvas bmcanvas = new Canvas(bm);
            bmcanvas.save();
            // rotate canvas
            bmcanvas.rotate(rotation, pixels / 2.0f / density, pixels / 2.0f / density);

            // The scale is pixels/(370*density): at density 2, a 200 request becomes a 400-pixel
            // bitmap drawn at 400/740, about 0.54.
            bmcanvas.scale(pixels / (ivSVGSize * density), pixels / (ivSVGSize * density));
            // Render svg
            obj.renderToCanvas(bmcanvas);

            bmcanvas.restore();
            return bm;
        } catch (SVGParseException e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Skips the work when either dimension is zero or both equal the last stored size;
        // lastSize records only the height.
        if (!(lastSize == viewWidth && lastSize == viewHeight) && (viewWidth != 0 && viewHeight != 0)) {
            lastSize = viewHeight;
            if (fitScale == 1.0f) {
                Drawable d = getDrawable();

                // With no drawable or no intrinsic size, the fit is skipped and matrixValues keeps
                // its earlier values.
                if (d == null || d.getIntrinsicWidth() == 0 || d.getIntrinsicHeight() == 0) {
                    return;
                }

                int imageWidth = d.getIntrinsicWidth();
                int imageHeight = d.getIntrinsicHeight();

                float scaleX = viewWidth / (float) imageWidth;
                float scaleY = viewHeight / (float) imageHeight;
                // The smaller ratio fits the whole image: a 3000x2000 image in a 1080x1500 view
                // gives min(0.36, 0.75) = 0.36, so it shows at 1080x720.
                float scale = Math.min(scaleX, scaleY);
                imageMatrix.setScale(scale, scale);
                // Center the image
                float redundantYSpace = viewHeight - (scale * imageHeight);
                float redundantXSpace = viewWidth - (scale * imageWidth);
                redundantYSpace /= 2;
                redundantXSpace /= 2;
                // In that example the Y offset is (1500-720)/2 = 390 and the X offset is 0.
                imageMatrix.postTranslate(redundantXSpace, redundantYSpace);
                scaledWidth = viewWidth - 2 * redundantXSpace;
                scaledHeight = viewHeight - 2 * redundantYSpace;
                centerPoint = new PointF(viewWidth / 2, viewHeight / 2);
                Rect bounds = new Rect((int) redundantXSpace, (int) redundantYSpace, (int) scaledWidth + (int) redundantXSpace, (int) scaledHeight + (int) redundantYSpace);
                setImageMatrix(imageMatrix);
            }
            imageMatrix.getValues(matrixValues);
            float transX = matrixValues[Matrix.MTRANS_X];
            float transY = matrixValues[Matrix.MTRANS_Y];
            // The clamp uses the fitted size times fitScale, so any zoom widens the allowed
            // panning range.
            float fixTransX = clampTranslation(transX, viewWidth, scaledWidth * fitScale);
            float fixTransY = clampTranslation(transY, viewHeight, scaledHeight * fitScale);
            if (fixTransX != 0 || fixTransY != 0)
                imageMatrix.postTranslate(fixTransX, fixTransY);
            // Saves the values again so onDraw sees the corrected translation.
            imageMatrix.getValues(matrixValues);
        }
    }

    /**
     * Returns the shift to add, not the new translation. Smaller content is kept within [0,
     * view-content]; larger content is kept within [view-content, 0], so no gap opens at an edge.
     * For a view of 1080, content of 1200 and a translation of 50, the range is [-120, 0] and the
     * result is -50.
     */
    public float clampTranslation(float trans, float viewSize, float contentSize) {
        float minTrans, maxTrans;

        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;

        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans)
            return -trans + minTrans;
        if (trans > maxTrans)
            return -trans + maxTrans;
        return 0;
    }

    public Matrix shapeMatrix;


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (LanraDexActivity.originalBitmap != null) {
            try {
                // Create image
                if (useSourceBitmap)
                    resultBitmap = LanraDexActivity.blurredBitmap.copy(Bitmap.Config.ARGB_8888, true);
                else
                    resultBitmap = LanraDexActivity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // Prepare operations
                resultCanvas.setBitmap(resultBitmap);
                // The mask is made at full image size so the shape can be stamped in image
                // coordinates.
                maskBitmap = Bitmap.createBitmap(LanraDexActivity.imageWidth, LanraDexActivity.imageHeight, Bitmap.Config.ALPHA_8);
                tempCanvas.setBitmap(maskBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set shape position matrix
            shapeMatrix = new Matrix();
            shapeMatrix.setScale(scale, scale);
            // Rotates about the mask's centre, measured after scaling.
            shapeMatrix.postRotate(rotation, scale * shapeSize / 2f, scale * shapeSize / 2f);
            // (touch - translation) / scale undoes imageMatrix. Taking touch x 540, translation 0,
            // scale 0.36 gives 1500; with scale 2.78 and shapeSize 300 the half-size is 417, so
            // the mask's left edge lands at 1083.
            shapeMatrix.postTranslate((touchPosition.x - matrixValues[Matrix.MTRANS_X]) / (matrixValues[Matrix.MSCALE_X]) - scale * shapeSize / 2f, (touchPosition.y - matrixValues[Matrix.MTRANS_Y]) / (matrixValues[Matrix.MSCALE_Y]) - scale * shapeSize / 2f);
            // Draw mask for shapes
            tempCanvas.drawBitmap(scaledBitmap, shapeMatrix, null);
            // An alpha-only bitmap is coloured by the paint's shader, so only the masked area
            // receives the original image's pixels.
            resultCanvas.drawBitmap(maskBitmap, 0, 0, overlayPaint);

            if (LanraDexActivity.borderCheckBox.isChecked()) {
                // Rendered again on every draw at the mask's size in image pixels, with rotation
                // applied inside renderShape.
                shapeBitmap = renderShape(context.getResources(), shapeResId, (int) (shapeSize * scale));
                shapeMatrix = new Matrix();
                // Uses the same top-left as the mask but has no scale or rotation, since the SVG
                // bitmap is already at final size.
                shapeMatrix.postTranslate((touchPosition.x - matrixValues[Matrix.MTRANS_X]) / (matrixValues[Matrix.MSCALE_X]) - scale * shapeSize / 2f, (touchPosition.y - matrixValues[Matrix.MTRANS_Y]) / (matrixValues[Matrix.MSCALE_Y]) - scale * shapeSize / 2f);
                resultCanvas.drawBitmap(shapeBitmap, shapeMatrix, null);
            }

            // Drawn over the base with the image matrix; setting it as the image would ask for another draw.
            if (resultBitmap != null)
                canvas.drawBitmap(resultBitmap, getImageMatrix(), null);
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector go on to deliver onScale events.
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();

            // The factor is relative to the last handled event, so sizes compound: 300 at 1.1
            // becomes 330, then the result is clamped to 100 to 900.
            shapeSize = (int) (shapeSize * scaleFactor);
            if (shapeSize < 100) {
                shapeSize = 100;
            } else if (shapeSize > 900) {
                shapeSize = 900;
            }
            // Scaling from the unscaled source keeps repeated pinches from adding up resampling
            // loss.
            scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, shapeSize, shapeSize, true);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }


    }

    public class RotationListener implements ShapeGestureDetector.Listener {

    }
}
