/* Stand-in for the GL filter engine's image view, a renderer no registry serves: it keeps the
 * picture it is given (and its pixels in a buffer, for the beauty engine) and renders it through
 * the base view's plain filter and smoothing. */
package com.seu.magicfilter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import java.nio.ByteBuffer;

import c.i.a.d.c.b_2;

public class MagicImageView extends c.i.a.g.b.a_2 {

    public Bitmap bitmap;
    /** The stored picture's pixels. */
    public ByteBuffer l;

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        l = ByteBuffer.allocateDirect(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(l);
        l.rewind();
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap == null ? null : render(bitmap, filter, beautyLevel);
    }

    /** Releases the picture and resets the filter and beauty level. */
    public void e() {
        bitmap = null;
        l = null;
        filter = b_2.NONE;
        beautyLevel = 0;
    }
}
