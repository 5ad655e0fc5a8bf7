package app.selfie.common.camera.blur;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;

/**
 * A finger on a slider shows the band's overlay and goes to the slider's gesture detector. Once a
 * double tap has reset the slider (clicking set), the rest of that touch is kept from the slider.
 */
public class SeekBarTouchListener implements View.OnTouchListener {
    private final BlurCameraActivity activity;
    private final boolean[] clicking;
    private final GestureDetector detector;

    public SeekBarTouchListener(BlurCameraActivity activity, boolean[] clicking, GestureDetector detector) {
        this.activity = activity;
        this.clicking = clicking;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        activity.handleOverlayTouch(e);
        // The detector sees every event, including those kept from the slider, so it can still
        // tell taps apart.
        detector.onTouchEvent(e);
        // While set, each event is consumed; the flag clears on the touch's last event, up or
        // cancel.
        if(clicking[0]) {
            if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                clicking[0] = false;
            }
            return true;
        }
        // False lets the slider handle the event itself.
        return false;
    }
}
