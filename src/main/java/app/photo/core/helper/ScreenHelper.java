package app.photo.core.helper;

/**
 * The app's screen helper as this part of the app names it.
 */
public class ScreenHelper extends app.photo.editor.util.ScreenHelper {

    private static ScreenHelper instance;

    /**
     * Created on the first call and reused after that, with no locking.
     */
    public static ScreenHelper getInstance() {
        if (instance == null) {
            instance = new ScreenHelper();
        }
        return instance;
    }
}
