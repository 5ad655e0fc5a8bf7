/* Stand-in for the sticker library's icon event (shrunken name c.k.a.a.j): what a touch on a
 * sticker's icon does. */
package c.k.a.a;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public interface j {

    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}
