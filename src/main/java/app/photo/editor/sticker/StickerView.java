package app.photo.editor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the picture. It fills its parent and draws its image through a matrix: a drag
 * inside the image moves it, a drag on the handle at the lower right corner scales it about its
 * centre, and a tap on the handle at the upper left corner removes it. Handles and outline show
 * only while the sticker is in edit; touches outside the image pass on to the views below.
 */
public class StickerView extends View {

    public interface OperationListener {
        /** A touch began on this sticker. */
        void onStickerFocused(StickerView stickerView);

        /** A sticker that was not in edit was touched. */
        void onStickerSelected(StickerView stickerView);

        /** The remove handle was tapped. */
        void onStickerRemoved();
    }

    /**
     * ACTION_DOWN sets the mode, which decides what ACTION_MOVE does; up and cancel reset it to
     * NONE.
     */
    private static final int NONE = 0, MOVE = 1, SCALE = 2;

    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public boolean inEdit;
    private OperationListener listener;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint removePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    /**
     * This flag is cleared by every setBitmap, so a new image is fitted again once the view has a
     * size.
     */
    private boolean placed;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        // The handles are 12 dp. At density 3 that is a 36 px radius, and near() accepts touches
        // within 54 px.
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        outlinePaint.setColor(Color.WHITE);
        removePaint.setColor(Color.rgb(229, 57, 53));
        scalePaint.setColor(Color.rgb(30, 136, 229));
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setImagePath(String path) {
        setBitmap(BitmapFactory.decodeFile(path));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** The image's corners on screen: upper left (0, 1), upper right, lower right (4, 5), lower left. */
    public float[] corners() {
        // This needs a non-null bitmap; every caller checks that first.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /** Centres the image at a third of the smaller side of the view, once the view has a size. */
    private void place() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0)
            return;
        // Example: a 1080×1920 view and a 500×250 bitmap give scale = 1080 / 3 / 500 = 0.72. The
        // image becomes 360×180 with its corner at (360, 870).
        float scale = Math.min(getWidth(), getHeight()) / 3f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null)
            return;
        // Drawing and touch both call place(), whichever happens first once the view has a size.
        place();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2)
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], outlinePaint);
            canvas.drawCircle(c[0], c[1], handleRadius, removePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, scalePaint);
        }
    }

    private boolean near(float x, float y, float px, float py) {
        // The hit area is 1.5 times the drawn radius, which makes the small handles easier to hit.
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    private boolean inside(float x, float y) {
        // The touch is mapped back into bitmap coordinates, so the test follows any move and
        // scale.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()).contains(p[0], p[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null)
            return false;
        place();
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // The remove handle is tested first, so tapping it never starts a drag, even where
                // it overlaps the image.
                if (inEdit && near(x, y, c[0], c[1])) {
                    if (listener != null)
                        listener.onStickerRemoved();
                    return true;
                }
                // The scale handle sits on the image's corner, half outside it, so it is tested
                // before inside().
                if (inEdit && near(x, y, c[4], c[5])) {
                    mode = SCALE;
                } else if (inside(x, y)) {
                    mode = MOVE;
                } else {
                    // Returning false on ACTION_DOWN gives up the whole gesture, which then goes
                    // to the views below.
                    return false;
                }
                if (listener != null) {
                    listener.onStickerFocused(this);
                    // Focus is reported for every touch on the sticker; selection is reported only
                    // when the sticker was not in edit.
                    if (!inEdit)
                        listener.onStickerSelected(this);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE) {
                    float[] corner = corners();
                    // The centre is the midpoint of the upper-left to lower-right diagonal. This
                    // holds while the matrix only moves and scales uniformly.
                    float cx = (corner[0] + corner[4]) / 2f, cy = (corner[1] + corner[5]) / 2f;
                    double before = Math.hypot(lastX - cx, lastY - cy);
                    if (before > 0) {
                        // The factor is the ratio of the finger's distance from the centre now to
                        // its distance before; going from 100 to 120 px gives 1.2. The check above
                        // prevents dividing by zero.
                        float factor = (float) (Math.hypot(x - cx, y - cy) / before);
                        matrix.postScale(factor, factor, cx, cy);
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        // Other actions are claimed only while a move or scale is running.
        return mode != NONE;
    }
}
