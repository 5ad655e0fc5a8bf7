package app.photo.core.editor;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows a two-finger turn: it starts when a second finger comes down, reports each move with
 * the angle (in degrees) the line between the two fingers turned since the last one, and ends
 * when either finger lifts.
 */
public class RotateDetector {

    public final Context context;
    public final Listener listener;
    public boolean gestureInProgress;

    public float lastAngle;
    public float rotationDelta;

    public RotateDetector(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Starts a turn when exactly two fingers are down. */
    public void handleStartProgressEvent(int actionCode, MotionEvent event) {
        // A third finger does not restart the turn; only the step to exactly two pointers does.
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            lastAngle = angle(event);
            rotationDelta = 0.0f;
            gestureInProgress = true;
            listener.onRotateBegin(this);
        }
    }

    public void handleInProgressEvent(int actionCode, MotionEvent event) {
        switch (actionCode) {
            case MotionEvent.ACTION_MOVE:
                float angle = angle(event);
                float delta = angle - lastAngle;
                // across the -180/180 seam the short way round is taken
                if (delta > 180.0f) {
                    // From -170 to 175 the raw 345 becomes -15.
                    delta -= 360.0f;
                } else if (delta < -180.0f) {
                    // From 170 to -175 the raw -345 becomes 15.
                    delta += 360.0f;
                }
                rotationDelta = delta;
                lastAngle = angle;
                listener.onRotate(this);
                break;
            // Any finger lifting ends the turn, even a third one while two remain.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                gestureInProgress = false;
                listener.onRotateEnd(this);
                break;
            default:
                break;
        }
    }

    /** The direction from the first finger to the second, in degrees. */
    public static float angle(MotionEvent event) {
        // Needs at least two pointers in the event; with more, only the first two count.
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        // Range -180 to 180. Screen y grows downward, so a rising angle turns clockwise.
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /** Told of a turn; each method does nothing unless overridden. */
    public static class Listener {

        public void onRotateBegin(RotateDetector detector) {
        }

        public void onRotate(RotateDetector detector) {
        }

        public void onRotateEnd(RotateDetector detector) {
        }
    }
}
