package app.selfie.common.camera.blur;

import android.view.ScaleGestureDetector;

import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;

/** A pinch on the camera view resizes the sharp band (the size slider follows the fingers' span). */
public class CameraScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final BlurCameraActivity activity;
    private int startProgress;
    private float startSpan;

    public CameraScaleListener(BlurCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // from at least 1 % of the range, so a band of size 0 can still be pinched open
        startProgress = Math.max(activity.rSeek.getProgress(), 10);
        // A span of at least 1 px prevents dividing by zero.
        startSpan = Math.max(detector.getCurrentSpan(), 1f);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Example: a start of 200 with the span going from 300 to 450 gives 300.
        activity.rSeek.setProgress(Math.round(startProgress * detector.getCurrentSpan() / startSpan));
        return true;
    }
}
