/* Stand-in for the sticker library's zoom icon event (shrunken name c.k.a.a.i). */
package c.k.a.a;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public class i implements j {

    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
    }
}
