/* Stand-in for the support library's FragmentActivity under its shrunken name; hands on to androidx. */
package a.l.a;

import androidx.fragment.app.FragmentActivity;

public class e extends FragmentActivity {

    /** finish() */
    public void p() {
        finish();
    }

    /** The support fragment manager. */
    public k m() {
        return new k(getSupportFragmentManager());
    }
}
