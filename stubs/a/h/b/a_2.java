/* Stand-in for ActivityCompat (shrunken name a.h.b.a); hands on to androidx. */
package a.h.b;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 {

    /** requestPermissions */
    public static void d(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
