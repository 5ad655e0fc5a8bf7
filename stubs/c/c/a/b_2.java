/* Stand-in for Glide's entry point (shrunken name c.c.a.b); hands on to real Glide. */
package c.c.a;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public class b_2 {

    /** Glide.with(context) */
    public static h e(Context context) {
        return new h(Glide.with(context));
    }

    /** Glide.with(activity) */
    public static h f(FragmentActivity activity) {
        return new h(Glide.with(activity));
    }

    /** The request manager retriever of the given context. */
    public static Retriever c(Context context) {
        return new Retriever();
    }

    public static class Retriever {

        /** The request manager of an activity. */
        public h e(Activity activity) {
            return new h(Glide.with(activity));
        }
    }
}
