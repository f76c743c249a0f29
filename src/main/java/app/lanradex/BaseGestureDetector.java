package app.lanradex;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

// Abstract base class for gesture detectors
public abstract class BaseGestureDetector {
    public final Context context; // Context for accessing resources

    public MotionEvent previousEvent; // Previous motion event
    public MotionEvent currentEvent; // Current motion event

    public float currentPressure; // Pressure of the current event
    public float previousPressure; // Pressure of the previous event

    public float maxX; // Maximum X value for boundary check
    public float maxY; // Maximum Y value for boundary check

    public float currentDeltaX; // X distance between the two pointers of the current event
    public float currentDeltaY; // Y distance between the two pointers of the current event
    public float previousDeltaX; // X distance between the two pointers of the previous event
    public float previousDeltaY; // Y distance between the two pointers of the previous event

    public final float edgeSlop; // Edge slop for touch events

    public BaseGestureDetector(Context context) {
        this.context = context; // Initialize context
        ViewConfiguration config = ViewConfiguration.get(context); // Get view configuration
        edgeSlop = config.getScaledEdgeSlop(); // Initialize edge slop
    }

    // Check if either of the first two pointers lies within the edge slop of the screen
    public boolean isOutOfBounds(MotionEvent event) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics(); // Get display metrics
        // With a 1080-pixel-wide screen and a 24-pixel slop, maxX is 1056, so x above 1056 counts
        // as edge.
        maxX = displayMetrics.widthPixels - this.edgeSlop; // Set max X value
        maxY = displayMetrics.heightPixels - this.edgeSlop; // Set max Y value

        float x0 = event.getRawX(); // Get raw X coordinate
        float y0 = event.getRawY(); // Get raw Y coordinate
        // The offset between view and raw coordinates of the first pointer is used to estimate the
        // raw position of the second pointer.
        float deltaX = event.getRawX() - event.getX();
        // With a single pointer the second position is 0, which is below the slop, so the result
        // is always true.
        float x1 = (event.getPointerCount() > 1 ? event.getX(1) + deltaX : 0.0F);
        float deltaY = event.getRawY() - event.getY();
        float y1 = (event.getPointerCount() > 1 ? event.getY(1) + deltaY : 0.0F);
        boolean cond1 = ( x0 < edgeSlop || y0 < edgeSlop || x0 > maxX || y0 > maxY );
        boolean cond2 = ( x1 < edgeSlop || y1 < edgeSlop || x1 > maxX || y1 > maxY );

        // The result is true when either pointer is near an edge.
        if (cond1 && cond2) return true;
        else return cond1 || cond2;
    }

    // Update the current and previous motion events
    public void updateEvents(MotionEvent event) {
        MotionEvent prev = previousEvent; // Store previous event

        if (currentEvent != null) {
            currentEvent.recycle(); // Recycle the previous current event
            currentEvent = null; // Reset current event
        }

        currentEvent = MotionEvent.obtain(event); // Obtain a copy of the current event
        event.getEventTime();
        // The previous event must already be set; with a null previous event this throws.
        prev.getEventTime();

        // Store pressure values
        currentPressure = event.getPressure(event.getActionIndex());
        previousPressure = prev.getPressure(prev.getActionIndex());

        // Calculate deltas for previous event
        float px0 = previousEvent.getX(0); // X of first pointer
        float py0 = previousEvent.getY(0); // Y of first pointer
        float py1 = previousEvent.getY(1) - py0; // Y difference of second pointer
        float px1 = previousEvent.getX(1) - px0; // X difference of second pointer
        previousDeltaX = px1;
        previousDeltaY = py1;

        // Calculate deltas for current event
        float cx0 = event.getX(0); // X of first pointer
        float cy0 = event.getY(0); // Y of first pointer
        // Both events need at least two pointers; reading index 1 of a single-pointer event
        // throws.
        float cy1 = event.getY(1) - cy0; // Y difference of second pointer
        float cx1 = event.getX(1) - cx0; // X difference of second pointer
        currentDeltaX = cx1;
        currentDeltaY = cy1;
    }
}
