package app.photo.editor.model;

/**
 * A sticker of the photo editor: a drawable id as digits, or a file path.
 */
public class FrameItem {

    /**
     * Digits only are a drawable resource id; any other text is a file path.
     */
    public String source;

    public FrameItem(String source) {
        this.source = source;
    }
}
