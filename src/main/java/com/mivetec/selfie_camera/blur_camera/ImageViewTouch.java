/*
 * ImageView that draws uiImage cut to the shape of maskImage. The mask and an optional frame
 * overlay share one transform built from scale, rotation, offsetX and offsetY. Every touch event
 * goes to a scale detector, a drag detector and a rotate detector. ScaleListener multiplies scale
 * by each pinch factor, keeps it between 0.1 and 20 and redraws. onDraw needs uiImage whenever a
 * mask is set; with no mask, only the normal ImageView drawing happens.
 */
package com.mivetec.selfie_camera.blur_camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.photo.core.editor.DragDetector;
import app.photo.core.editor.RotateDetector;

public class ImageViewTouch extends ImageView
{
    public Bitmap uiImage;
    public float embossAmbient = 0.5F;
    public float embossSpecular = 5.0F;
    public float embossBlur = 5.0F;
    public Bitmap maskImage;

    public Paint paint;

    /**
     * Pinch zoom factor for the mask and frame, kept between 0.1 and 20 by ScaleListener.
     */
    public float scale = 1.0F;
    /**
     * Degrees turned about the centre of the scaled mask.
     */
    public float rotation = 0.0F;
    /**
     * offsetX and offsetY are where the centre of the transformed mask lands in the result bitmap.
     */
    public float offsetX = 0.0F;
    public float offsetY = 0.0F;

    public ScaleGestureDetector scaleDetector;
    public DragDetector dragDetector;

    /**
     * One matrix is reused and rebuilt on every draw, not allocated each time.
     */
    public final Matrix imageMatrix = new Matrix();

    public Bitmap frameImage = null;
    public RotateDetector rotateDetector;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The scale detector sees every event before the drag and rotate detectors.
        scaleDetector.onTouchEvent(event);
        // each detector either starts a gesture or continues the one in progress
        int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
        // Each detector's gestureInProgress flag picks whether the event starts a gesture or
        // continues one.
        if (!dragDetector.gestureInProgress) {
            dragDetector.handleStartProgressEvent(actionCode, event);
        } else {
            dragDetector.handleInProgressEvent(actionCode, event);
        }
        actionCode = event.getAction() & MotionEvent.ACTION_MASK;
        if (!rotateDetector.gestureInProgress) {
            rotateDetector.handleStartProgressEvent(actionCode, event);
        } else {
            rotateDetector.handleInProgressEvent(actionCode, event);
        }
        // Returning true keeps the view receiving the rest of each gesture.
        return true;
    }

    public ImageViewTouch(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        new EmbossMaskFilter(new float[]{1.0F, 1.0F, 1.0F}, embossAmbient, embossSpecular, embossBlur);
        this.paint = new Paint();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        dragDetector = new DragDetector(context, new DragListener());
        rotateDetector = new RotateDetector(context, new RotateListener());
        // A software layer: the SRC_IN composite in onDraw relies on drawing to an
        // offscreen bitmap.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Without a mask there is nothing to cut the UI image to.
        if (maskImage == null) {
            return;
        }

        // w and h are half the scaled mask size: a 200 by 100 mask at scale 2 gives 200 and 50,
        // and offsets of 300 and 300 give a translation of 100 and 250 that puts the mask centre
        // at (300, 300).
        float w = (scale * maskImage.getWidth()) / 2;
        float h = (scale * maskImage.getHeight()) / 2;

        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postRotate(rotation, w, h);
        imageMatrix.postTranslate(offsetX - w, offsetY - h);

        // the UI image is only kept where the transformed mask is drawn
        Bitmap result = Bitmap.createBitmap(uiImage.getWidth(), uiImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(result);
        // With SRC_IN, uiImage pixels are kept only where the mask drawn before them has alpha,
        // scaled by that alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // The mask is drawn first, with no paint, so it becomes the destination that SRC_IN tests
        // against.
        resultCanvas.drawBitmap(maskImage, imageMatrix, null);
        resultCanvas.drawBitmap(uiImage, 0, 0, paint);
        // The frame uses the mask's transform and normal blending, so it sits on top of the cut
        // image.
        if (frameImage != null) {
            resultCanvas.drawBitmap(frameImage, imageMatrix, null);
        }
        // Clearing the mode lets the result blend normally onto the view and leaves the paint
        // plain for the next draw.
        paint.setXfermode(null);
        canvas.drawBitmap(result, 0, 0, paint);
    }

    public void setFrameImage(Bitmap image)
    {
        frameImage = image;
    }

    public void setMaskImage(Bitmap image)
    {
        maskImage = image;
    }

    public void setUiImage(Bitmap image)
    {
        uiImage = image;
    }

    public class RotateListener
            extends RotateDetector.Listener
    {
        public RotateListener() {}
    }

    public class DragListener
            extends DragDetector.Listener
    {
        public DragListener() {}
    }

    public class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        public ScaleListener() {}

        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            ImageViewTouch.this.scale *= detector.getScaleFactor();
            // Clamping keeps the zoom in range: scale 18 times a factor of 1.5 gives 27, which
            // becomes 20.
            ImageViewTouch.this.scale = Math.max(0.1F, Math.min(ImageViewTouch.this.scale, 20.0F));
            ImageViewTouch.this.invalidate();
            return true;
        }
    }
}
