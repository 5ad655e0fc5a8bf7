package app.selfie.common.camera.blur;

import android.view.View;

import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;

/** Drops the still being edited and goes back to the live camera. */
public class CloseClickListener implements View.OnClickListener {
    private final BlurCameraActivity activity;

    public CloseClickListener(BlurCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null makes the renderer draw the live camera frame again instead of the still.
        activity.cameraView.setBitmap(null);
        activity.fileName = null;
        // Does nothing while a camera is still open or when the device has none.
        activity.cameraView.openCamera();
        activity.updateViews();
    }
}
