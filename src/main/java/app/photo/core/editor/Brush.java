package app.photo.core.editor;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/** The shape of a brush as drawn in its preview: a filled path and the paint of its outline. */
public class Brush {

    public final Path path = new Path();

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Brush() {
        paint.setStyle(Paint.Style.FILL);
        // ARGB with alpha 0xA0, about 63% opaque, so the picture shows through.
        paint.setColor(0xA0FF4081);
        shapePaint.setStyle(Paint.Style.STROKE);
        // Two pixels at any density; not scaled.
        shapePaint.setStrokeWidth(2.0f);
        shapePaint.setColor(Color.WHITE);
    }
}
