package app.photo.editor;

import app.photo.collage.view.StickerView;

/**
 * Keeps the collage's sticker list in step with a sticker: a focused sticker moves to the end of
 * the list, a selected one becomes the one in edit, a removed one leaves the collage.
 */
public class StickerOperationListener implements app.photo.editor.sticker.StickerView.OperationListener {

    public final CollageFragment fragment;
    public final StickerView view;

    public StickerOperationListener(CollageFragment fragment, StickerView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onStickerFocused(app.photo.editor.sticker.StickerView sv) {
        int index = fragment.stickerViews.indexOf(sv);
        // The list order follows focus, so the focused sticker always ends up last.
        if (index != fragment.stickerViews.size() - 1) {
            // remove(index) returns the sticker, which add then appends.
            fragment.stickerViews.add(fragment.stickerViews.remove(index));
        }
    }

    @Override
    public void onStickerSelected(app.photo.editor.sticker.StickerView sv) {
        // currentSticker must be non-null here. The old sticker leaves edit before the new one
        // enters it.
        fragment.currentSticker.setInEdit(false);
        fragment.currentSticker = (StickerView) sv;
        sv.setInEdit(true);
    }

    @Override
    public void onStickerRemoved() {
        // This removes the sticker this listener was built for, not the one last selected.
        fragment.stickerViews.remove(view);
        fragment.collageContainer.removeView(view);
    }
}
