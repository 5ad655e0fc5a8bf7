package app.photo.editor.util;

import android.content.Context;

import com.camera.app.gallery.helper.DisplayHelper;

/**
 * The display helper, with the status bar's height, as the editors name it.
 */
public class ScreenHelper extends DisplayHelper {

    private static ScreenHelper instance;

    /**
     * The instance is created lazily; synchronization ensures concurrent first calls share one
     * instance.
     */
    public static synchronized ScreenHelper getInstance() {
        if (instance == null)
            instance = new ScreenHelper();
        return instance;
    }

    /** The status bar's height in pixels, or 0 where the system names none. */
    public int getStatusBarHeight(Context context) {
        // The framework dimension is looked up by name, and an id of 0 means it does not exist.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
