/* Stand-in for the support library's fragment transaction (shrunken name a.l.a.a); wraps androidx's. */
package a.l.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class a_2 {

    public final FragmentTransaction transaction;

    public a_2(k fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    /** remove */
    public a_2 n(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** replace */
    public a_2 e(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    /** commit */
    public int c() {
        return transaction.commit();
    }

    /** commit, or commitAllowingStateLoss when allowStateLoss is set */
    public int g(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
