/*
 * Touch handler for TouchImage that feeds every event to its scale detector, tracks two-pointer
 * state in its rotation detector, and lets a single finger drag the shape by moving touchPosition.
 * It returns false, so the event is not consumed here.
 */
package app.lanradex;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.brirara.blurphotoeditor.lanradex.TouchImage;

public class ShapeTouchListener implements View.OnTouchListener {

    public final TouchImage image;

    public ShapeTouchListener(TouchImage image) {
        this.image = image;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int pointerCount = event.getPointerCount();

        image.scaleDetector.onTouchEvent(event);
        ShapeGestureDetector detector = image.rotationDetector;
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A second pointer went down: start a new gesture
            detector.reset();
            // reset has just nulled previousEvent and updateEvents reads it, so the copy must be
            // stored first.
            detector.previousEvent = MotionEvent.obtain(event);
            detector.updateEvents(event);
            detector.scaling = detector.isOutOfBounds(event);
        } else if (action == MotionEvent.ACTION_MOVE && detector.scaling) {
            detector.scaling = detector.isOutOfBounds(event);
        }

        // get new point
        PointF p = new PointF(event.getX(), event.getY());
        if (pointerCount == 1) {
            // Handle motion from one finger
            if (image.touchPoint != null) {
                // Offsets are added on each move: a step from (100, 50) to (110, 45) shifts
                // touchPosition by (10, -5).
                image.touchPosition.x += p.x - image.touchPoint.x;
                image.touchPosition.y += p.y - image.touchPoint.y;
            }
            // update last point
            image.touchPoint = new PointF(p.x, p.y);
        } else {
            // Clearing the last point while several fingers are down keeps the shape from jumping
            // when a single finger resumes.
            image.touchPoint = null;
        }

        if (event.getAction() == MotionEvent.ACTION_UP)
            image.touchPoint = null;

        image.invalidate();

        return false;
    }
}
