/*
 * Binds ShareAppListener to one fixed package name and the blured_messenger string resource; click
 * handling is inherited unchanged.
 */
package app.photo.core.editor;

import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.blur_camera.SaveBlurEditorActivity;

/** Sends the saved image to com.facebook.orca. */
public class ShareMessengerListener extends ShareAppListener {

    public ShareMessengerListener(SaveBlurEditorActivity activity) {
        super(activity, "com.facebook.orca", R.string.blured_messenger);
    }
}
