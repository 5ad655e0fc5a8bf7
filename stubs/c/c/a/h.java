/* Stand-in for Glide's RequestManager (shrunken name c.c.a.h); hands on to real Glide. */
package c.c.a;

import com.bumptech.glide.RequestManager;

public class h {

    public final RequestManager manager;

    public h(RequestManager manager) {
        this.manager = manager;
    }

    /** load(model) */
    public g l(Object model) {
        g request = i();
        request.G = model;
        request.J = true;
        return request;
    }

    /** asDrawable(): a request with no model set yet. */
    public g i() {
        return new g(manager.asDrawable());
    }
}
