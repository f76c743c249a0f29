package com.brirara.blurphotoeditor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Blur editor view. It shows the blurred photo with the original seen through maskBitmap, which
 * has the photo's size: a clear stroke opens the mask, a blur stroke closes it again.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * BlurActivity.selectMode and onTouchEvent compare modes by these values.
     */
    public static final int MODE_CLEAR = 0, MODE_BLUR = 1, MODE_ZOOM = 2, MODE_OFFSET = 3;

    public int mode = MODE_CLEAR;
    // 1..25, the range ScriptIntrinsicBlur accepts; 25 matches the seek bar's start.
    public int blurRadius = 25;
    /**
     * 1 means the photo is fitted to the view. ZoomListener keeps the value in 1..5.
     */
    public float zoomScale = 1.0f;
    // Brush diameter in dp on screen; the mask stroke is scaled so it keeps this size at any zoom.
    public float brushSize = 30f;
    // How far the brush point sits from the finger, in view pixels (set in offset mode).
    public float offsetX, offsetY;
    /**
     * This is in view pixels, added after the photo is centred.
     */
    public float panX, panY;

    public Bitmap maskBitmap, composedBitmap;
    public Canvas maskCanvas, composedCanvas;
    public Paint clearPaint, blurPaint, overlayPaint;
    public Matrix imageMatrix = new Matrix();
    /**
     * Null means no stroke is in progress, and a move without a previous point draws nothing.
     */
    public PointF lastPoint;
    public ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX is needed for setImageMatrix in applyZoom to place the photo.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ZoomListener());
        // Paint draws opaque black by default, so a clear stroke sets the mask's alpha to 255 and
        // opens it. Round caps let a single point draw a dot.
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        // The copy is taken before the xfermode is set, so both brushes share the stroke shape.
        // CLEAR writes alpha 0, which closes the mask again.
        blurPaint = new Paint(clearPaint);
        blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        overlayPaint = new Paint();
    }

    /**
     * Back to the start of a photo: no offset, no pan, no stroke in progress.
     */
    public void resetState() {
        offsetX = offsetY = panX = panY = 0;
        lastPoint = null;
    }

    /**
     * Fits the photo in the view, scales it by zoomScale around the centre and adds the pan.
     */
    public void applyZoom() {
        if (BlurActivity.originalBitmap == null || getWidth() == 0 || getHeight() == 0)
            return;
        int w = BlurActivity.originalBitmap.getWidth(), h = BlurActivity.originalBitmap.getHeight();
        // A 400x300 photo in an 800x1200 view gets min(2, 4) = 2 at zoom 1.
        float scale = Math.min(getWidth() / (float) w, getHeight() / (float) h) * zoomScale;
        imageMatrix.setScale(scale, scale);
        // With that example, the offset is (800 - 800) / 2 = 0 across and (1200 - 600) / 2 = 300
        // down, before the pan.
        imageMatrix.postTranslate((getWidth() - scale * w) / 2 + panX, (getHeight() - scale * h) / 2 + panY);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    /**
     * Composes the full-size result: the blurred photo, and the original where the mask is open
     * (the mask's alpha carries the original's shader, as in the shape editor).
     */
    public void refreshImage() {
        Bitmap original = BlurActivity.originalBitmap, blurred = BlurActivity.blurredBitmap;
        if (original == null || blurred == null || maskBitmap == null)
            return;
        // The bitmap is only rebuilt when the photo's size changes. Otherwise it is reused, and
        // the blurred photo overdraws all of it.
        if (composedBitmap == null || composedBitmap.getWidth() != original.getWidth() || composedBitmap.getHeight() != original.getHeight()) {
            composedBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
            composedCanvas = new Canvas(composedBitmap);
        }
        // A new shader is made on every pass so that it always samples the current originalBitmap.
        overlayPaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        composedCanvas.drawBitmap(blurred, 0, 0, null);
        // An ALPHA_8 bitmap drawn with a shader paint takes its colours from the shader, so the
        // original shows through at the mask's alpha.
        composedCanvas.drawBitmap(maskBitmap, 0, 0, overlayPaint);
    }

    public void invalidateImage() {
        if (composedBitmap != null)
            setImageBitmap(composedBitmap);
        applyZoom();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyZoom();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before a photo's mask exists, touches are consumed and ignored.
        if (maskBitmap == null)
            return true;
        int action = event.getActionMasked();
        PointF p = new PointF(event.getX(), event.getY());
        // The detector only gets events in zoom mode, so pinching while painting does not change
        // the zoom.
        if (mode == MODE_ZOOM)
            scaleDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_DOWN) {
            if (mode == MODE_CLEAR || mode == MODE_BLUR)
                stroke(p, p);
        } else if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && lastPoint != null) {
            if (mode == MODE_CLEAR || mode == MODE_BLUR) {
                stroke(lastPoint, p);
            } else if (mode == MODE_ZOOM) {
                panX += p.x - lastPoint.x;
                panY += p.y - lastPoint.y;
                applyZoom();
            } else if (mode == MODE_OFFSET) {
                // A drag moves the brush point away from the finger by its own length.
                offsetX += p.x - lastPoint.x;
                offsetY += p.y - lastPoint.y;
            }
        }
        // A second finger, or the end of the gesture, breaks the line so it doesn't jump.
        lastPoint = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || event.getPointerCount() > 1 ? null : p;
        return true;
    }

    /**
     * Draws one brush segment, finger points moved by the offset and mapped into photo
     * coordinates through the inverse of the view's matrix.
     */
    public void stroke(PointF from, PointF to) {
        Matrix inverse = new Matrix();
        // Before applyZoom has run, the matrix is the identity and view pixels equal photo pixels.
        imageMatrix.invert(inverse);
        float[] pts = {from.x + offsetX, from.y + offsetY, to.x + offsetX, to.y + offsetY};
        inverse.mapPoints(pts);
        Paint paint = mode == MODE_CLEAR ? clearPaint : blurPaint;
        // 30 dp at density 2 is 60 view px. At a matrix scale of 1.5, that is 40 photo px, so the
        // brush keeps the same size on screen.
        paint.setStrokeWidth(brushSize * getResources().getDisplayMetrics().density / imageMatrix.mapRadius(1f));
        // ACTION_DOWN passes the same PointF twice, so this reference check marks a tap, which
        // draws a single dot.
        if (from == to)
            maskCanvas.drawPoint(pts[0], pts[1], paint);
        else
            maskCanvas.drawLine(pts[0], pts[1], pts[2], pts[3], paint);
        // The whole full-size bitmap is composed again for every segment.
        refreshImage();
        invalidate();
    }

    public class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Clamped to 1..5: never smaller than the fitted photo, at most five times it.
            zoomScale = Math.max(1f, Math.min(5f, zoomScale * detector.getScaleFactor()));
            applyZoom();
            return true;
        }
    }
}
