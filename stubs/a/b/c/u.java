/* Stand-in for the support library's window action bar (shrunken name a.b.c.u); its title is the activity's title, which the framework action bar shows. */
package a.b.c;

import android.app.Activity;

public class u extends a_2 {

    /** What takes setTitle(CharSequence). */
    public final Activity e;

    public u(Activity activity) {
        e = activity;
    }

    @Override
    public void d(int resId) {
        e.setTitle(resId);
    }
}
