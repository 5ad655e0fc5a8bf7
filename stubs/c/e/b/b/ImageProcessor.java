/* Stand-in for the photo filter library's bitmap processor, not served by any registry: brightness, contrast, saturation and colour overlay done pixel by pixel in Java.
 * Each returns a new bitmap and leaves its input as it is. */
package c.e.b.b;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageProcessor {

    private interface ChannelOp {
        /** The new value of channel (0 red, 1 green, 2 blue) of the pixel rgb. */
        float apply(int channel, int[] rgb);
    }

    private static Bitmap map(Bitmap src, ChannelOp op) {
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] rgb = new int[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgb[0] = Color.red(p);
            rgb[1] = Color.green(p);
            rgb[2] = Color.blue(p);
            pixels[i] = Color.argb(Color.alpha(p), clamp(op.apply(0, rgb)), clamp(op.apply(1, rgb)),
                    clamp(op.apply(2, rgb)));
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : Math.min(Math.round(v), 255);
    }

    /** Brightness: adds the value to every channel. */
    public static Bitmap brightness(final int value, Bitmap src) {
        return map(src, (c, rgb) -> rgb[c] + value);
    }

    /** Contrast: scales every channel about the middle grey by the factor (1 leaves it). */
    public static Bitmap contrast(final float factor, Bitmap src) {
        return map(src, (c, rgb) -> (rgb[c] - 128) * factor + 128);
    }

    /** Saturation: moves every channel away from the pixel's grey by the level (0 grey, 1 leaves it). */
    public static Bitmap saturation(Bitmap src, final float level) {
        return map(src, (c, rgb) -> {
            float grey = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
            return grey + (rgb[c] - grey) * level;
        });
    }

    /** Colour overlay: adds depth times the colour's fraction (0..1) to each channel. */
    public static Bitmap colorOverlay(final int depth, float red, float green, float blue, Bitmap src) {
        final float[] color = {red, green, blue};
        return map(src, (c, rgb) -> rgb[c] + depth * color[c]);
    }
}
