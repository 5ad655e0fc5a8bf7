/* Stand-in for ViewCompat (shrunken name a.h.j.n); hands on to androidx. */
package a.h.j;

import android.view.View;

import androidx.core.view.ViewCompat;

public class n {

    /** isLaidOut */
    public static boolean p(View view) {
        return ViewCompat.isLaidOut(view);
    }
}
