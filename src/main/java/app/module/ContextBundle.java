/*
 * Holds settings plus a context, both directly and through a weak reference, all filled in on a
 * Builder first.
 */
package app.module;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ContextBundle {

    public final Settings config;
    public final Context context;
    public final WeakReference<Context> contextRef;

    public ContextBundle(Builder builder, Registry registry) {
        // References are copied now; later builder changes leave this bundle unchanged.
        config = builder.config;
        context = builder.context;
        contextRef = builder.contextRef;
    }

    public static final class Builder {

        public Context context;
        public WeakReference<Context> contextRef;
        public Settings config;
    }
}
