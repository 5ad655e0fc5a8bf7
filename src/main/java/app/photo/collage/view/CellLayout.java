package app.photo.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.mivetec.selfie_camera.R;

import app.frame.VectorPath;

/**
 * One collage cell: clips its image to the cell's shape, or to a rectangle rounded by
 * {@link #cornerRadius}, and outlines it while {@link #selected}.
 */
public class CellLayout extends FrameLayout {

    public final VectorPath path;
    public boolean selected;
    public float cornerRadius;

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();

    public CellLayout(VectorPath path, Context context) {
        super(context);
        this.path = path;
        setWillNotDraw(false);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // 3 dp: on a density-2 screen the outline is 6 pixels wide.
        outlinePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        // getColor with a theme argument needs API 23 or later.
        outlinePaint.setColor(context.getResources().getColor(R.color.colorAccent, null));
    }

    /** The outline in view coordinates: the cell's shape scaled to the view, or a rounded rectangle. */
    public Path outline() {
        // One Path is reused, so each call overwrites the result of the previous one.
        clip.reset();
        if (path.shape != null) {
            Matrix matrix = new Matrix();
            // Shape units to view pixels: a 100x50 cell shown at 300x150 scales by 3 both ways.
            matrix.setScale((float) getWidth() / path.width, (float) getHeight() / path.height);
            path.shape.transform(matrix, clip);
        } else {
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        }
        return clip;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path outline = outline();
        canvas.save();
        canvas.clipPath(outline);
        super.dispatchDraw(canvas);
        canvas.restore();
        // Drawn after restore, so the stroke is not clipped to the shape it outlines.
        if (selected)
            canvas.drawPath(outline, outlinePaint);
    }
}
