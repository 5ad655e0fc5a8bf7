/* Stand-in for the sticker library's delete icon event (shrunken name c.k.a.a.b). */
package c.k.a.a;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public class b_2 implements j {

    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
