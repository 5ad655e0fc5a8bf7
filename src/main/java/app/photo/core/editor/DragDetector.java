package app.photo.core.editor;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows a one-finger drag: it starts when a finger goes down, reports each move with the
 * distance since the last one, and ends when the finger lifts or a second finger comes down.
 */
public class DragDetector {

    public final Context context;
    public final Listener listener;
    public boolean gestureInProgress;

    public float lastX;
    public float lastY;
    public float deltaX;
    public float deltaY;

    public DragDetector(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Starts a drag on the first finger down. */
    public void handleStartProgressEvent(int actionCode, MotionEvent event) {
        // Any other action leaves the state untouched.
        if (actionCode == MotionEvent.ACTION_DOWN) {
            lastX = event.getX(0);
            lastY = event.getY(0);
            // Zeroed so onDragBegin sees no movement left from a previous drag.
            deltaX = 0.0f;
            deltaY = 0.0f;
            gestureInProgress = true;
            listener.onDragBegin(this);
        }
    }

    public void handleInProgressEvent(int actionCode, MotionEvent event) {
        // actionCode must be the masked action; with pointer-index bits ACTION_POINTER_DOWN would
        // not match and a second finger would not end the drag.
        switch (actionCode) {
            case MotionEvent.ACTION_MOVE:
                // Delta is taken before lastX moves on: from 100 to 112 gives deltaX 12.
                deltaX = event.getX(0) - lastX;
                deltaY = event.getY(0) - lastY;
                lastX = event.getX(0);
                lastY = event.getY(0);
                listener.onDrag(this);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared before the listener runs, so onDragEnd already sees the drag as over.
                gestureInProgress = false;
                listener.onDragEnd(this);
                break;
            default:
                break;
        }
    }

    /** Told of a drag; each method does nothing unless overridden. */
    public static class Listener {

        public void onDragBegin(DragDetector detector) {
        }

        public void onDrag(DragDetector detector) {
        }

        public void onDragEnd(DragDetector detector) {
        }
    }
}
