package app.photo.collage.frame;

/**
 * A sticker of the collage editor: a drawable id as digits, or a file path.
 */
public class StickerItem {

    /**
     * StickerAdapter treats all-digit sources as resource ids, others as paths.
     */
    public String source;

    public StickerItem(String source) {
        this.source = source;
    }
}
