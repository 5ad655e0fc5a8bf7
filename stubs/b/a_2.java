/* Stand-in for ButterKnife's entry point (shrunken name b.a); hands on to real ButterKnife. */
package b;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class a_2 {

    /** bind(target, source) */
    public static Unbinder a(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
