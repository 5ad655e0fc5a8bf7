/* Stand-in for the sticker library's text sticker (shrunken name c.k.a.a.h): a line of text drawn
 * with its paint m. */
package c.k.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

public class h extends k {

    public final TextPaint m = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public String text = "";

    public h(Context context) {
        m.setTextSize(24 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.drawText(text, 0, -m.ascent(), m);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return (int) Math.ceil(m.measureText(text));
    }

    @Override
    public int getHeight() {
        return (int) Math.ceil(m.descent() - m.ascent());
    }
}
