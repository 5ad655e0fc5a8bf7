/*
 * Turns every slider change into a full refresh through the activity's updateViews. Touch start
 * and touch stop are ignored.
 */
package app.selfie.common.camera.blur;

import android.widget.SeekBar;

import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;

/** A slider's change updates the camera view's parameters and the buttons. */
public class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    private final BlurCameraActivity activity;

    public SeekBarChangeHandler(BlurCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so a setProgress from code also lands here, including the
        // double-tap reset in SeekBarGestureListener.
        activity.updateViews();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
