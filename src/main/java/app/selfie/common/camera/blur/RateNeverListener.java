/*
 * Records the "never" choice by setting the "ratenever" flag in the SharedPreferences given to the
 * constructor, rather than looking them up itself.
 */
package app.selfie.common.camera.blur;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;

/** "Never": records that the user never wants to be asked again. */
public class RateNeverListener implements DialogInterface.OnClickListener {
    private final BlurCameraActivity activity;
    private final SharedPreferences prefs;

    public RateNeverListener(BlurCameraActivity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Writes true under the key. apply returns at once and saves in the background.
        prefs.edit().putBoolean("ratenever", true).apply();
    }
}
