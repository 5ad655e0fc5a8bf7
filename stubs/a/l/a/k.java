/* Stand-in for the support library's FragmentManager under its shrunken name; wraps androidx's. */
package a.l.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class k {

    public final FragmentManager manager;

    public k(FragmentManager manager) {
        this.manager = manager;
    }

    /** findFragmentByTag */
    public Fragment b(String tag) {
        return manager.findFragmentByTag(tag);
    }
}
