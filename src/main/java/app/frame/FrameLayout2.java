package app.frame;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * A collage layout: its cells on a template of width x height units, and an optional overlay
 * drawn over them (a drawable id as digits, or a file name under overlayDir).
 */
public class FrameLayout2 {

    /**
     * Template size in the units the cells use, taken from the layout's "w" and "h".
     */
    public float width;
    public float height;
    public ArrayList<VectorPath> paths = new ArrayList<>();
    public String overlayName;
    public String overlayDir;
    public Bitmap overlayBitmap;
    public Drawable overlayDrawable;

    public FrameLayout2(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
