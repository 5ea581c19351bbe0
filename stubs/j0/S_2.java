// Stand-in for androidx.fragment.app.FragmentManager under its obfuscated name j0.S_2: a thin
// wrapper over the real manager (which cannot be subclassed by the app), with the obfuscated members.
package j0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class S_2 {
    public final FragmentManager a;
    /** The fragment store: s() lists the added fragments. */
    public final Store c;
    /** Back-stack listeners: adding one registers it with the real manager. */
    public final List<Object> m;

    public S_2(FragmentManager fm) {
        this.a = fm;
        this.c = new Store(fm);
        this.m = new ArrayList<Object>() {
            @Override
            public boolean add(Object listener) {
                if (listener instanceof FragmentManager.OnBackStackChangedListener) {
                    fm.addOnBackStackChangedListener((FragmentManager.OnBackStackChangedListener) listener);
                }
                return super.add(listener);
            }
        };
    }

    /** getBackStackEntryCount */
    public int F() {
        return a.getBackStackEntryCount();
    }

    /** popBackStackImmediate */
    public boolean Q() {
        return a.popBackStackImmediate();
    }

    /** enqueueAction: the only action enqueued is a pop of the back stack. */
    public void x(P_2 op, boolean allowStateLoss) {
        if (op.b >= 0) {
            a.popBackStack(op.b, op.c);
        } else {
            a.popBackStack(op.a, op.c);
        }
    }

    /** findFragmentByTag */
    public Fragment D(String tag) {
        return a.findFragmentByTag(tag);
    }

    public static final class Store {
        private final FragmentManager fm;

        Store(FragmentManager fm) {
            this.fm = fm;
        }

        /** The added fragments, in order. */
        public List<Fragment> s() {
            return fm.getFragments();
        }
    }
}
