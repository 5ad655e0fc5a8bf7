/*
 * Binds ShareAppListener to one fixed package name and the blured_twitter string resource; click
 * handling is inherited unchanged.
 */
package app.photo.core.editor;

import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.blur_camera.SaveBlurEditorActivity;

/** Sends the saved image to com.twitter.android. */
public class ShareTwitterListener extends ShareAppListener {

    public ShareTwitterListener(SaveBlurEditorActivity activity) {
        super(activity, "com.twitter.android", R.string.blured_twitter);
    }
}
