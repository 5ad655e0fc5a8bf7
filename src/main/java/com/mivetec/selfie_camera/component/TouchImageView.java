/*
 * Keeps one Matrix that maps the drawable onto the view and holds the image in cover mode. fit()
 * sets the matrix to the smallest uniform scale that fills both sides of the view and centres the
 * image, and it runs again whenever the drawable or the view size changes. Touch events go to a
 * ScaleGestureDetector for pinches and to a one-finger drag path; both only post uniform scales
 * and translations, then keepCovered() shifts the image back so no gap shows. coverScale, written
 * by fit(), is the lower zoom bound, and MAX_ZOOM times it is the upper one. A gesture that stays
 * within touch slop ends in performClick().
 */
package com.mivetec.selfie_camera.component;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * An image that covers its view (centred, cropped) and can be moved with one finger and zoomed
 * with two, always still covering the view. A tap without a move is a click.
 */
public class TouchImageView extends ImageView {

    public static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private float coverScale = 1f;
    private float lastX, lastY, downX, downY;
    private boolean moved;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale(), factor = detector.getScaleFactor();
                // Clamps the factor so the resulting scale stays within coverScale to
                // coverScale*MAX_ZOOM: with coverScale 1.92 the ceiling is 7.68, so at scale 7 a
                // factor of 1.2 is cut to about 1.097.
                factor = Math.max(coverScale / current, Math.min(coverScale * MAX_ZOOM / current, factor));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // A pinch counts as a move, so lifting the last finger after it does not click.
                moved = true;
                keepCovered();
                return true;
            }
        });
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Scales the image to cover the view and centres it. */
    private void fit() {
        Drawable drawable = getDrawable();
        // matrix is checked because setImageDrawable can be reached from the ImageView
        // constructor, before this class's field initialisers have run.
        if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
            return;
        float dw = drawable.getIntrinsicWidth(), dh = drawable.getIntrinsicHeight();
        // Takes the larger ratio so both sides are at least view-sized: a 1000x1000 drawable in a
        // 1080x1920 view gets 1.92, is drawn 1920x1920 and is shifted left by 420 to centre it.
        coverScale = Math.max(getWidth() / dw, getHeight() / dh);
        matrix.setScale(coverScale, coverScale);
        matrix.postTranslate((getWidth() - dw * coverScale) / 2f, (getHeight() - dh * coverScale) / 2f);
        setImageMatrix(matrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // MSCALE_X equals the zoom because the matrix only ever receives uniform scales and
        // translations, never rotation or skew.
        return values[Matrix.MSCALE_X];
    }

    /** Moves the image back so that it covers the view. */
    private void keepCovered() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
            return;
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0, dy = 0;
        // The scale never drops below coverScale, so the mapped image is at least view-sized and
        // at most one edge per axis can show a gap; a left edge at 30 gives dx -30.
        if (rect.left > 0) dx = -rect.left;
        else if (rect.right < getWidth()) dx = getWidth() - rect.right;
        if (rect.top > 0) dy = -rect.top;
        else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed first so that isInProgress() below already reflects this event.
        scaleDetector.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // -1 marks that the finger count changed, so the next one-finger move only records
                // its position instead of jumping by the distance to a different pointer.
                lastX = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    if (lastX >= 0) {
                        // Distance is measured from the down point, and once past the slop, moved
                        // stays true for the rest of the gesture, so small jitter before that
                        // neither pans nor cancels the click.
                        if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
                            moved = true;
                        if (moved) {
                            matrix.postTranslate(x - lastX, y - lastY);
                            keepCovered();
                        }
                    }
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved)
                    performClick();
                break;
        }
        // Consumes every event so the view keeps receiving the whole gesture.
        return true;
    }
}
