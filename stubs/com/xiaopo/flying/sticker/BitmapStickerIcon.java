/* Stand-in for the sticker library's sticker icon: a drawable shown at one corner of the sticker in
 * hand (gravity 0 upper left, 1 upper right, 2 lower left, 3 lower right), whose event runs when it
 * is touched. */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {

    public final Drawable drawable;
    public final int gravity;
    public StickerIconEvent iconEvent;
    public float x;
    public float y;
    public float radius = 24;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    /** Draws the icon centred on (x, y). */
    public void draw(Canvas canvas, float x, float y) {
        this.x = x;
        this.y = y;
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }

    public boolean hit(float px, float py) {
        return Math.hypot(px - x, py - y) <= radius;
    }
}
