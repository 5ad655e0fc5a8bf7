package app.photo.collage.base;

import app.frame.VectorPath;

/**
 * The collage editor's host activity.
 */
public class App extends app.selfie.camera.base.App {

    /** The collage cell handed to the screen opened for it. */
    public static VectorPath currentPath;

    /** Whether the collage editor's view is shown in this activity. */
    public boolean editorActive;

    /**
     * Only records the flag; nothing in this class acts on it.
     */
    public void setEditorActive(boolean active) {
        editorActive = active;
    }
}
