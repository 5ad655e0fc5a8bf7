package app.photo.core.editor;

import com.mivetec.selfie_camera.blur_camera.SaveBlurEditorActivity;

/** The done icon of the title bar: goes home like the done button. */
public class DoneEffectListener extends DoneListener {

    /**
     * Behaves exactly as DoneListener; it overrides nothing.
     */
    public DoneEffectListener(SaveBlurEditorActivity activity) {
        super(activity);
    }
}
