package app.photo.editor.gallery.util;

import android.view.View;

/**
 * The gallery's display helper as the photos screen names it.
 */
public class DisplayHelper extends com.camera.app.gallery.helper.DisplayHelper {

    /**
     * Each call returns a new helper; no instance is shared.
     */
    public static DisplayHelper create() {
        return new DisplayHelper();
    }

    /**
     * This only forwards to the base class's showMessage.
     */
    public void showSnackbar(View view, String message) {
        showMessage(view, message);
    }
}
