/*
 * On the dialog's positive choice, it stores a "rated" flag in the activity's own private
 * preferences. It then opens this package's store listing through a market URI.
 */
package app.selfie.common.camera.blur;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;

/** "Rate": records that the user rated and opens the app's page in the store. */
public class RateListener implements DialogInterface.OnClickListener {
    private final BlurCameraActivity activity;

    public RateListener(BlurCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is written before the store opens. apply saves it in the background, so the
        // click does not wait on the disk.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("rated", true).apply();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
