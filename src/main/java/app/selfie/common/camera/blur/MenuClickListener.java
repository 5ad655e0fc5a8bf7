/*
 * Toggles three of the activity's buttons together, based on the current visibility of the
 * switch-camera button.
 */
package app.selfie.common.camera.blur;

import android.view.View;

import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;

/** Shows the camera buttons (switch camera, range, rotate), or hides them when they show. */
public class MenuClickListener implements View.OnClickListener {
    private final BlurCameraActivity activity;

    public MenuClickListener(BlurCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the switch-camera button is read, so one click gives all three buttons the same
        // state even if they had differed. GONE also frees their space in the layout.
        int visibility = activity.switchCameraButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        activity.switchCameraButton.setVisibility(visibility);
        activity.rangeButton.setVisibility(visibility);
        activity.rotateButton.setVisibility(visibility);
    }
}
