/* Stand-in for the sticker library's text sticker: a line of text drawn with its paint. */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public String text = "";

    public TextSticker(Context context) {
        textPaint.setTextSize(24 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // Draws one unwrapped line, unlike the library's sticker, which lays text out with
        // StaticLayout.
        canvas.drawText(text, 0, -textPaint.ascent(), textPaint);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return (int) Math.ceil(textPaint.measureText(text));
    }

    @Override
    public int getHeight() {
        return (int) Math.ceil(textPaint.descent() - textPaint.ascent());
    }
}
