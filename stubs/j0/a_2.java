// Stand-in for androidx.fragment.app.BackStackRecord (obfuscated j0.a_2): records the ops on a
// real FragmentTransaction. Fields b..e are the custom animations applied to the next op, g marks
// addToBackStack with name i, h says the transaction may go to the back stack.
package j0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class a_2 {
    public int b;
    public int c;
    public int d;
    public int e;
    public boolean g;
    public boolean h = true;
    public String i;
    private final FragmentTransaction tx;

    public a_2(S_2 fm) {
        this.tx = fm.a.beginTransaction();
    }

    /** doAddOp: 1 add, 2 replace. */
    public void e(int containerId, Fragment fragment, String tag, int op) {
        tx.setCustomAnimations(b, c, d, e);
        if (op == 2) {
            tx.replace(containerId, fragment, tag);
        } else {
            tx.add(containerId, fragment, tag);
        }
    }

    /** remove */
    public void g(Fragment fragment) {
        tx.remove(fragment);
    }

    /** commit; true allows state loss. */
    public int d(boolean allowStateLoss) {
        if (g) {
            tx.addToBackStack(i);
        }
        return allowStateLoss ? tx.commitAllowingStateLoss() : tx.commit();
    }
}
