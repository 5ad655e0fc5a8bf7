package app.photo.editor;

import app.frame.VectorPath;
import app.photo.collage.base.App;

/**
 * Rotates and flips the collage cell handed over as {@link App#currentPath}.
 */
public class EditFragment extends ImageEditFragment {

    @Override
    public VectorPath state() {
        // This reads the collage's App.currentPath, not the photo editor's App.currentState.
        return App.currentPath;
    }
}
