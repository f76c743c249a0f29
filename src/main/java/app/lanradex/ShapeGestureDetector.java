package app.lanradex;

import android.content.Context;

// Two-pointer gesture detector used by TouchImage
public class ShapeGestureDetector extends BaseGestureDetector {
    public final Listener listener; // Listener for gesture events
    /**
     * Updated on each move while set, and cleared once both pointers leave the edge zone.
     */
    public boolean scaling; // Whether a pointer of the gesture lies in the screen's edge slop

    public ShapeGestureDetector(Context context, Listener listener) {
        super(context); // Call the constructor of the BaseGestureDetector
        this.listener = listener; // Initialize the listener
    }

    // Reset the gesture detector state
    public void reset() {
        // Recycling returns the copied events to the system pool; they must not be used after
        // this.
        if (previousEvent != null) {
            previousEvent.recycle(); // Recycle the previous event
            previousEvent = null;
        }
        if (currentEvent != null) {
            currentEvent.recycle(); // Recycle the current event
            currentEvent = null;
        }
        scaling = false; // Reset scaling flag
    }

    // Interface to listen for gesture events
    public interface Listener {
    }
}
