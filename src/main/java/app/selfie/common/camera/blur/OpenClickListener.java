package app.selfie.common.camera.blur;

import android.content.Intent;
import android.view.View;

import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;

/** Asks another app for an image to edit; it comes back to the activity as request 7. */
public class OpenClickListener implements View.OnClickListener {
    private final BlurCameraActivity activity;

    public OpenClickListener(BlurCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Any image type is accepted; the pick comes back to the activity under this same code.
        activity.startActivityForResult(intent, 7);
    }
}
