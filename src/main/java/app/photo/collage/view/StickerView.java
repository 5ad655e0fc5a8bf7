package app.photo.collage.view;

import android.content.Context;

/**
 * A sticker over the collage: the photo editor's sticker view.
 */
public class StickerView extends app.photo.editor.sticker.StickerView {

    /**
     * Adds no behaviour to the photo editor's sticker view.
     */
    public StickerView(Context context) {
        super(context);
    }
}
