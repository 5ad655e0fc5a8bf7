package app.selfie.common.camera.blur;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.selfie.common.camera.tools.shared.SharedBitmap;

import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;

/** A drag on the camera view moves the sharp band up or down with the finger. */
public class CameraGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final BlurCameraActivity activity;
    private int startProgress;

    public CameraGestureListener(BlurCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The progress is recorded at finger down, so each scroll sets an absolute offset from it
        // instead of summing deltas.
        startProgress = activity.ySeek.getProgress();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Returning early avoids dividing by a zero screen height.
        if(e1 == null || SharedBitmap.screenHeight == 0) {
            return false;
        }
        // the slider's 0..1000 spans the screen's height
        activity.ySeek.setProgress(startProgress + Math.round((e2.getY() - e1.getY()) * 1000f / SharedBitmap.screenHeight));
        return true;
    }
}
