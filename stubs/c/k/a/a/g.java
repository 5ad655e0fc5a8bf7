/* Stand-in for the sticker library's deferred add (shrunken name c.k.a.a.g): posted to a sticker
 * view that is not laid out yet, it adds the sticker then. */
package c.k.a.a;

import com.xiaopo.flying.sticker.StickerView;

public class g implements Runnable {

    private final StickerView view;
    private final k sticker;
    private final int position;

    public g(StickerView view, k sticker, int position) {
        this.view = view;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void run() {
        view.a(sticker, position);
    }
}
