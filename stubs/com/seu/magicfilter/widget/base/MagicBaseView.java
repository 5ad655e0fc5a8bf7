/* Stand-in for the GL engine's base render view, a renderer no registry serves: a plain view; queued GL events run at once, and "rendering" is the picture under the
 * filter's colour matrix, smoothed by the beauty level. */
package com.seu.magicfilter.widget.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.seu.magicfilter.filter.helper.FilterParams;
import com.seu.magicfilter.filter.helper.MagicFilterType;

public abstract class MagicBaseView extends View {

    public MagicFilterType filter = MagicFilterType.NONE;
    public int beautyLevel;

    public MagicBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs a GL event; here at once, on the caller's thread. */
    public void queueEvent(Runnable event) {
        // GLSurfaceView runs queued events later on its render thread, so here results arrive
        // before queueEvent returns.
        event.run();
    }

    public void setFilter(MagicFilterType type) {
        filter = type;
        FilterParams.current = type;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    /** The picture as rendered now. */
    public abstract Bitmap getBitmap();

    /** The picture under the filter's colour matrix, box-blurred with the beauty level as radius. */
    public static Bitmap render(Bitmap src, MagicFilterType type, int beautyLevel) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(type.matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return beautyLevel > 0 ? smooth(out, beautyLevel) : out;
    }

    private static Bitmap smooth(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = blur(blur(pixels, w, h, radius, 1, w), w, h, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box-blur pass along lines: step is the distance between neighbours, next between lines. */
    private static int[] blur(int[] in, int w, int h, int radius, int step, int next) {
        int[] out = new int[in.length];
        int lines = step == 1 ? h : w, length = step == 1 ? w : h;
        for (int line = 0; line < lines; line++) {
            int base = line * next;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
