/*
 * Fixes ShareAppListener to com.instagram.android, with blured_instagram as the app name shown
 * when it is missing.
 */
package app.photo.core.editor;

import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.blur_camera.SaveBlurEditorActivity;

/** Sends the saved image to com.instagram.android. */
public class ShareInstaListener extends ShareAppListener {

    public ShareInstaListener(SaveBlurEditorActivity activity) {
        super(activity, "com.instagram.android", R.string.blured_instagram);
    }
}
