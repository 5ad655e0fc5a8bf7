package com.mivetec.selfie_camera.camera.blur.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the edges of the camera view's sharp band, from the same parameters and the same
 * geometry as {@link CameraView#tiltShift}.
 */
public class OverlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Throws ClassCastException unless the view sits in a BlurCameraActivity.
        CameraView cameraView = ((BlurCameraActivity) getContext()).cameraView;
        int w = getWidth();
        int h = getHeight();
        float cx = w / 2f;
        // Maps blurOffsetY from the range -1..1 onto the view height. For example, 0 gives h/2 and
        // -1 gives the top edge.
        float cy = (cameraView.blurOffsetY + 1f) / 2f * h;
        float half = cameraView.zoomAmount * h;
        // A tiltAmount of 1 gives angle 0, which draws horizontal lines. A tiltAmount of 0 gives
        // -π/2, which draws vertical ones.
        double angle = (cameraView.tiltAmount - 1f) * Math.PI / 2;
        float sin = (float) Math.sin(angle);
        float cos = (float) Math.cos(angle);
        // w + h is longer than the view's diagonal, so a line drawn through any point inside the
        // view reaches past every edge.
        float length = w + h;
        for(int side = -1; side <= 1; side += 2) {
            // a point on the edge, half a band from the middle line, across it
            float x = cx - sin * half * side;
            float y = cy + cos * half * side;
            canvas.drawLine(x - cos * length, y - sin * length, x + cos * length, y + sin * length, paint);
        }
    }
}
