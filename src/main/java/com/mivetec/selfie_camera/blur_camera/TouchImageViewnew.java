package com.mivetec.selfie_camera.blur_camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the image to blur; where the finger goes, a brush of brushSize (on-screen pixels across)
 * paints the blurred image over it.
 */
public class TouchImageViewnew extends ImageView {

    /** The brush diameter in on-screen pixels; the brush preview reads it too. */
    public static float brushSize = 60.0f;

    public Bitmap blurred;
    public Bitmap result;
    public Canvas resultCanvas;
    public final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix screenToImage = new Matrix();
    public float lastX;
    public float lastY;

    public TouchImageViewnew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER keeps the whole image in view; onTouchEvent undoes this scaling with the
        // inverted image matrix.
        setScaleType(ScaleType.FIT_CENTER);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Shows a copy of the image and makes the blurred version the brush paints with. */
    public void setImage(Bitmap image) {
        // The brush paints on a mutable ARGB copy, so the image passed in is left as it was.
        result = image.copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = new Canvas(result);
        // The radius is a sixtieth of the longer side, at least 2: a 3000 px image gives 50, a 100
        // px one 2.
        blurred = blur(result, Math.max(2, Math.max(result.getWidth(), result.getHeight()) / 60));
        // The shader is drawn in image coordinates, so each stroke shows the blurred pixels lying
        // under it; CLAMP repeats the edge pixels.
        brushPaint.setShader(new BitmapShader(blurred, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        setImageBitmap(result);
    }

    /** The image as painted so far. */
    public Bitmap getResult() {
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (result == null) {
            return false;
        }
        // Inverted on every event, since the image matrix changes with the view's size.
        getImageMatrix().invert(screenToImage);
        // The image matrix starts inside the padding, so the padding is taken off before mapping.
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        screenToImage.mapPoints(point);
        // the brush is brushSize across on screen, so it is that much larger in a shrunk image
        float width = screenToImage.mapRadius(brushSize);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down paints a dot; moves join points with strokes of the same width, and round
                // caps and joins keep the line even.
                brushPaint.setStyle(Paint.Style.FILL);
                resultCanvas.drawCircle(point[0], point[1], width / 2.0f, brushPaint);
                break;
            case MotionEvent.ACTION_MOVE:
                brushPaint.setStyle(Paint.Style.STROKE);
                brushPaint.setStrokeWidth(width);
                resultCanvas.drawLine(lastX, lastY, point[0], point[1], brushPaint);
                break;
            // Up, cancel and other actions paint nothing and leave the last point as it was.
            default:
                return true;
        }
        // Kept in image coordinates, where the next move's line starts.
        lastX = point[0];
        lastY = point[1];
        invalidate();
        return true;
    }

    /** A box blur of the given radius, run three times (close to a Gaussian), in plain Java. */
    public static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        // Two full-size int buffers: a 12 megapixel image needs about 96 MB for them.
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            // Rows go from pixels into temp, then columns back into pixels, so each pass ends in
            // pixels.
            boxBlur(pixels, temp, w, h, radius, 1, w);
            boxBlur(temp, pixels, h, w, radius, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each line of {@code from} over 2 * radius + 1 pixels into {@code to}; a line has
     * {@code length} pixels {@code step} apart, and lines start {@code lineStep} apart.
     */
    public static void boxBlur(int[] from, int[] to, int length, int lines, int radius, int step, int lineStep) {
        // Example: radius 2 gives a window of 5.
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // the window starts centred on the first pixel, with the edge pixels repeated
            for (int i = -radius; i <= radius; i++) {
                // Indexes below 0 take the first pixel and those past the end take the last; with
                // radius 2 the first sum is 3 times pixel 0 plus pixels 1 and 2.
                int c = from[start + Math.min(Math.max(i, 0), length - 1) * step];
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Integer division drops the remainder, so each channel rounds down.
                to[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one pixel: adds the pixel at i + radius + 1 and drops the one
                // at i - radius, both clamped to the line.
                int in = from[start + Math.min(i + radius + 1, length - 1) * step];
                int out = from[start + Math.max(i - radius, 0) * step];
                // Alpha uses >>> so its byte is not sign-extended; the other channels are masked.
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }
}
