/*
 * Narrows the base share intent to one package. If that app is absent, startActivity throws, and
 * send shows blured_app_missing filled in with the app's display name.
 */
package app.photo.core.editor;

import android.content.Intent;
import android.view.View;

import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.blur_camera.SaveBlurEditorActivity;

/** Sends the saved image to one app, named by its package. */
public class ShareAppListener extends ShareListener {

    public final String packageName;
    public final int appName;

    public ShareAppListener(SaveBlurEditorActivity activity, String packageName, int appName) {
        super(activity);
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = shareIntent();
        // Setting the package skips the chooser, so only this app can receive the intent.
        intent.setPackage(packageName);
        send(intent, activity.getString(R.string.blured_app_missing, activity.getString(appName)));
    }
}
