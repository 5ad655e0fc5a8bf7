package app.photo.editor.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measurements.
 */
public class ScreenHelper {

    private static ScreenHelper instance;

    public static synchronized ScreenHelper getInstance() {
        if (instance == null)
            instance = new ScreenHelper();
        return instance;
    }

    public DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** The status bar's height in pixels, or 0 where the system names none. */
    public int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
