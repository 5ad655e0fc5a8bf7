/*
 * Draws a circular brush preview centred in the view and grows the view's FrameLayout size so the
 * circle fits. The radius is the ratio set through setShapeRadiusRatio times the shared
 * TouchImageViewnew.brushSize, halved. The circle is drawn with the Brush's paint, plus a second
 * pass with its shapePaint when singlePaint is false.
 */
package com.mivetec.selfie_camera.blur_camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.photo.core.editor.Brush;

public class BrushViewNew extends View
{

    /**
     * Starts at 0 until setShapeRadiusRatio stores a value; onDraw multiplies it by the brush size
     * and halves it.
     */
    public float shapeRadius;

    /**
     * True from the constructor, so only brushPaths.paint draws the circle; false adds a pass with
     * shapePaint.
     */
    public boolean singlePaint;

    public Brush brushPaths;

    public BrushViewNew( Context context, AttributeSet  attrs)
    {
        super(context, attrs);
        this.singlePaint = true;
        this.brushPaths = new Brush();
    }

    public void setShapeOpacity(float opacity)
    {

    }

    public void setShapeRadiusRatio(float ratio)
    {
        this.shapeRadius = ratio;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Before layout has given the view a size there is no centre to draw around, so nothing is
        // drawn.
        if (!(width == 0 || height == 0)) {
            // For example, a ratio of 0.5 with a brush size of 100 gives a radius of 25.
            float radius = this.shapeRadius * TouchImageViewnew.brushSize / 2.0f;
            float centerX = width / 2.0f;
            float centerY = height / 2.0f;
            int radiusInt = (int) radius;
            // True once the radius is at least 1 pixel; the cast below needs a FrameLayout parent,
            // and radius 25 makes the view 90 by 90.
            if (radiusInt * 2 > 1) {
                // grow the view so the whole circle fits, with some margin
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                int size = ((int) (radius * 2.0f)) + 40;
                layoutParams.width = size;
                layoutParams.height = size;
                setLayoutParams(layoutParams);
            }
            // The shared path is reset on each draw so circles from earlier draws do not pile up.
            this.brushPaths.path.reset();
            this.brushPaths.path.addCircle(centerX, centerY, radius, Path.Direction.CCW);
            canvas.drawPath(this.brushPaths.path, this.brushPaths.paint);
            if (!this.singlePaint) {
                canvas.drawPath(this.brushPaths.path, this.brushPaths.shapePaint);
            }
        }
    }
}
