package app.selfie.common.camera.blur;

import android.content.DialogInterface;

import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;

/** "Later": nothing more is recorded; the time of asking already keeps the next ask twelve hours off. */
public class RateLaterListener implements DialogInterface.OnClickListener {
    private final BlurCameraActivity activity;

    public RateLaterListener(BlurCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses; no preference is written, so the dialog can be shown again later.
        dialog.dismiss();
    }
}
