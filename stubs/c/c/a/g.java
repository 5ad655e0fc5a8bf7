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

    /** The placeholder's resource id, 0 for none. */
    public int placeholder;

    /**
     * placeholder(resourceId): resolved to a drawable in v(), since Glide's own lookup of an id
     * links AppCompat, which this build does not have.
     */
    public g i(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    /** override(width, height) */
    public g g(int width, int height) {
        builder = builder.override(width, height);
        return this;
    }

    /** into(imageView) */
    public Object v(ImageView imageView) {
        RequestBuilder<Drawable> request = J ? builder.load(G) : builder;
        if (placeholder != 0) {
            request = request.placeholder(imageView.getContext().getDrawable(placeholder));
        }
        return request.into(imageView);
    }
}
