/* Stand-in for the sticker library's drawable sticker (shrunken name c.k.a.a.c). */
package c.k.a.a;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class c_2 extends k {

    public final Drawable drawable;

    public c_2(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
