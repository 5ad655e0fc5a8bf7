/*
 * Feeds every touch on the camera view to three consumers in order: the activity's overlay
 * handling, then the scale detector, then, only while no pinch is in progress, the gesture
 * detector. Returning true keeps the rest of the gesture coming to this listener.
 */
package app.selfie.common.camera.blur;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;

/** A finger on the camera view shows the band's overlay; a pinch resizes the band, a drag moves it. */
public class CameraTouchListener implements View.OnTouchListener {
    private final BlurCameraActivity activity;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public CameraTouchListener(BlurCameraActivity activity, ScaleGestureDetector scaleDetector, GestureDetector gestureDetector) {
        this.activity = activity;
        this.scaleDetector = scaleDetector;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        activity.handleOverlayTouch(e);
        scaleDetector.onTouchEvent(e);
        // Skipping the gesture detector during a pinch stops the fingers' movement from also
        // dragging the band.
        if(!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(e);
        }
        return true;
    }
}
