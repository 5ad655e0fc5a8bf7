/* Stand-in for the sticker library's deferred add: posted to a sticker view that is not laid out
 * yet, it adds the sticker then. */
package com.xiaopo.flying.sticker;

public class AddStickerTask implements Runnable {

    private final StickerView view;
    private final Sticker sticker;
    private final int position;

    public AddStickerTask(StickerView view, Sticker sticker, int position) {
        this.view = view;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void run() {
        view.addSticker(sticker, position);
    }
}
