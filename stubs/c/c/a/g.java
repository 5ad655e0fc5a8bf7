/* Stand-in for Glide's RequestBuilder (shrunken name c.c.a.g); hands on to real Glide. */
package c.c.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

public class g {

    public RequestBuilder<Drawable> builder;
    /** The model to load. */
    public Object G;
    /** Whether the model is set. */
    public boolean J;

    public g(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    /** A placeholder id, resolved in v(): Glide decodes ids through a path that names AppCompat,
     * which a JVM without AppCompat cannot link (Robolectric). */
    public int placeholderId;

    /** placeholder(resourceId) */
    public g i(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /** override(width, height) */
    public g g(int width, int height) {
        builder = builder.override(width, height);
        return this;
    }

    /** into(imageView) */
    public Object v(ImageView imageView) {
        if (placeholderId != 0)
            builder = builder.placeholder(imageView.getContext().getDrawable(placeholderId));
        return (J ? builder.load(G) : builder).into(imageView);
    }
}
