/*
 * Binds ShareAppListener to one fixed package name and the blured_whatsapp string resource; click
 * handling is inherited unchanged.
 */
package app.photo.core.editor;

import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.blur_camera.SaveBlurEditorActivity;

/** Sends the saved image to com.whatsapp. */
public class ShareWhatsappListener extends ShareAppListener {

    public ShareWhatsappListener(SaveBlurEditorActivity activity) {
        super(activity, "com.whatsapp", R.string.blured_whatsapp);
    }
}
