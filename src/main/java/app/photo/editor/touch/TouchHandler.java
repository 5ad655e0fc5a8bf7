/*
 * Moves a view by adding each move event's raw-coordinate delta to its translation, so it follows
 * the finger from wherever it already sits. lastX and lastY hold the previous raw position and are
 * reset on each down. Every event is consumed, so the view's own click handling never sees the
 * touch.
 */
package app.photo.editor.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the view it is set on with the finger, telling its callback when a drag starts and ends.
 */
public class TouchHandler implements View.OnTouchListener {

    public interface TouchCallback {
        default void onTouchDown(View view) {
        }

        default void onTouchUp(View view) {
        }
    }

    public TouchCallback callback;
    public float lastX, lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because getX and getY are relative to the view,
                // which moves during the drag and would distort the delta.
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (callback != null)
                    callback.onTouchDown(view);
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a finger moving from raw x 100 to 130 while translationX is 20
                // gives 50.
                view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (callback != null)
                    callback.onTouchUp(view);
                break;
        }
        return true;
    }
}
