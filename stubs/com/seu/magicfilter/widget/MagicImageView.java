/* Stand-in for the GL filter engine's image view, a renderer no registry serves: it keeps the
 * picture it is given (and its pixels in a buffer, for the beauty engine) and renders it through
 * the base view's plain filter and smoothing. */
package com.seu.magicfilter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import java.nio.ByteBuffer;

import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.seu.magicfilter.widget.base.MagicBaseView;

public class MagicImageView extends MagicBaseView {

    public Bitmap bitmap;
    /** The stored picture's pixels. */
    public ByteBuffer pixels;

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        pixels = ByteBuffer.allocateDirect(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(pixels);
        pixels.rewind();
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap == null ? null : render(bitmap, filter, beautyLevel);
    }

    /** Releases the picture and resets the filter and beauty level. */
    public void release() {
        bitmap = null;
        pixels = null;
        filter = MagicFilterType.NONE;
        beautyLevel = 0;
    }
}
