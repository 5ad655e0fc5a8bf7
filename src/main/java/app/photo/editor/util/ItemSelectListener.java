package app.photo.editor.util;

/**
 * Told which item of a picker was tapped.
 */
public interface ItemSelectListener {

    /**
     * The item is what the picker stored as the tapped view's tag; StickerAdapter passes a
     * FrameItem.
     */
    void onSelected(Object item);
}
