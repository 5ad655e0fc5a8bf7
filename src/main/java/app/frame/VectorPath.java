package app.frame;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * One image area: a collage cell (its rectangle in template units, whether it shows the blurred
 * backdrop, its clip shape) or the photo editor's whole picture; it carries the image shown in it
 * and the state of its editing.
 */
public class VectorPath {

    public float x;
    public float y;
    public int width;
    public int height;
    public boolean blurred;
    /** The clip outline in cell coordinates, or null for a plain rectangle. */
    public Path shape;

    public Bitmap bitmap;
    public boolean edited;
    /** The file the editor's picture comes from. */
    public String path;
    /** The file a collage cell shows. */
    public String imagePath;
    public ImageView imageView;
    public int targetWidth;
    public int targetHeight;
    public AsyncTask loadTask;

    /**
     * The shape is stored as given, not copied, and must be in the cell's own coordinates.
     */
    public VectorPath(float x, float y, float width, float height, boolean blurred, Path shape) {
        this.x = x;
        this.y = y;
        // Truncated toward zero: 120.9 becomes 120, and NaN becomes 0; x and y keep their
        // fractions.
        this.width = (int) width;
        this.height = (int) height;
        this.blurred = blurred;
        this.shape = shape;
    }
}
