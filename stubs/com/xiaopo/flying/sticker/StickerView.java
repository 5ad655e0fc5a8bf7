/* Stand-in for the sticker library's StickerView (not served by any registry): a view holding
 * stickers; the one in hand shows an outline and its icons, a drag moves it, its icons' events
 * remove, flip or zoom it. Locked, it ignores touches; constrained, a moved sticker's centre stays
 * inside. */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;


public class StickerView extends View {

    /** Locked: touches pass through. */
    public boolean locked;
    /** Constrained: a moved sticker's centre stays inside the view. */
    public boolean constrained;

    public final List<Sticker> stickers = new ArrayList<>();
    public List<BitmapStickerIcon> icons = new ArrayList<>();
    public Sticker handling;
    private BitmapStickerIcon touchedIcon;
    private boolean dragging;
    private float lastX, lastY;
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2);
        border.setColor(Color.GRAY);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    /** Adds a sticker, scaled to at most half the view, at a position (1 centre, 2 top, 4 bottom, 8 left, 16 right). */
    public void addSticker(Sticker sticker, int position) {
        float scale = Math.min(1f, Math.min(getWidth(), getHeight()) / 2f
                / Math.max(1, Math.max(sticker.getWidth(), sticker.getHeight())));
        float w = sticker.getWidth() * scale, h = sticker.getHeight() * scale;
        float x = (position & 8) != 0 ? 0 : (position & 16) != 0 ? getWidth() - w : (getWidth() - w) / 2f;
        float y = (position & 2) != 0 ? 0 : (position & 4) != 0 ? getHeight() - h : (getHeight() - h) / 2f;
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate(x, y);
        stickers.add(sticker);
        handling = sticker;
        invalidate();
    }

    public void removeCurrentSticker() {
        stickers.remove(handling);
        handling = null;
        invalidate();
    }

    /**
     * This only ever flips horizontally. The library's flip takes a direction and can also flip
     * vertically.
     */
    public void flipCurrentSticker() {
        if (handling == null)
            return;
        float[] c = handling.center();
        handling.matrix.postScale(-1, 1, c[0], c[1]);
        invalidate();
    }

    /** Scales the sticker in hand about its centre so its lower right corner follows the touch. */
    public void zoomCurrentSticker(MotionEvent event) {
        if (handling == null)
            return;
        float[] c = handling.center();
        double before = Math.hypot(lastX - c[0], lastY - c[1]);
        if (before > 0) {
            float f = (float) (Math.hypot(event.getX() - c[0], event.getY() - c[1]) / before);
            handling.matrix.postScale(f, f, c[0], c[1]);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers)
            sticker.draw(canvas);
        if (handling == null || locked)
            return;
        float[] c = handling.corners();
        for (int i = 0; i < 8; i += 2)
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], border);
        int[] corner = {0, 2, 6, 4}; // gravity 0..3 -> upper left, upper right, lower left, lower right
        for (BitmapStickerIcon icon : icons)
            icon.draw(canvas, c[corner[icon.gravity]], c[corner[icon.gravity] + 1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked)
            return false;
        float x = event.getX(), y = event.getY();
        // Only single-finger touches are handled here. The library also zooms and rotates a
        // sticker with a two-finger pinch.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = null;
                dragging = false;
                if (handling != null)
                    for (BitmapStickerIcon icon : icons)
                        if (icon.hit(x, y))
                            touchedIcon = icon;
                if (touchedIcon == null) {
                    handling = null;
                    for (Sticker sticker : stickers)
                        if (sticker.contains(x, y))
                            handling = sticker;
                    dragging = handling != null;
                } else if (touchedIcon.iconEvent != null) {
                    touchedIcon.iconEvent.onActionDown(this, event);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null && touchedIcon.iconEvent != null) {
                    touchedIcon.iconEvent.onActionMove(this, event);
                } else if (dragging) {
                    handling.matrix.postTranslate(x - lastX, y - lastY);
                    float[] c = handling.center();
                    if (constrained)
                        handling.matrix.postTranslate(Math.max(0, Math.min(getWidth(), c[0])) - c[0],
                                Math.max(0, Math.min(getHeight(), c[1])) - c[1]);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null && touchedIcon.iconEvent != null)
                    touchedIcon.iconEvent.onActionUp(this, event);
                touchedIcon = null;
                dragging = false;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
