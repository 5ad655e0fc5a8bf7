/*
 * On a double tap, it resets one slider to the value it was built with and refreshes the activity.
 * It signals the reset through a flag it shares with SeekBarTouchListener.
 */
package app.selfie.common.camera.blur;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;

/** A double tap on a slider puts it back to its start value. */
public class SeekBarGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final BlurCameraActivity activity;
    private final SeekBar seek;
    private final int startValue;
    /**
     * A one-element array, so both listeners see one flag: this listener sets it, and the touch
     * listener clears it when the finger lifts.
     */
    private final boolean[] clicking;

    public SeekBarGestureListener(BlurCameraActivity activity, SeekBar seek, int startValue, boolean[] clicking) {
        this.activity = activity;
        this.seek = seek;
        this.startValue = startValue;
        this.clicking = clicking;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Set before setProgress, so the touch listener holds back the rest of this touch from the
        // slider.
        clicking[0] = true;
        seek.setProgress(startValue);
        activity.updateViews();
        return true;
    }
}
