package app.photo.editor;

/**
 * The third portrait sub-slider: on release, in portrait mode, reprocesses the image with its
 * value as the third portrait parameter.
 */
public class SeekThirdListener extends SeekSecondListener {

    public SeekThirdListener(ProEditFragment fragment) {
        // Mode 3 makes the shared release handler set the third portrait parameter.
        super(fragment, 3);
    }
}
