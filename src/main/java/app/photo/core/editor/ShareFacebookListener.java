/*
 * Fixes ShareAppListener to com.facebook.katana, with blured_facebook as the app name shown when
 * it is missing.
 */
package app.photo.core.editor;

import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.blur_camera.SaveBlurEditorActivity;

/** Sends the saved image to com.facebook.katana. */
public class ShareFacebookListener extends ShareAppListener {

    public ShareFacebookListener(SaveBlurEditorActivity activity) {
        super(activity, "com.facebook.katana", R.string.blured_facebook);
    }
}
