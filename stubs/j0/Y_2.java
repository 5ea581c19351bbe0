// Stand-in for androidx.fragment.app.FragmentPagerAdapter under its obfuscated name j0.Y_2:
// c() is getCount, i(position) getItem and e(position) getPageTitle; subclasses may override either
// spelling.
package j0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class Y_2 extends FragmentPagerAdapter {
    public Y_2(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public Y_2(S_2 fm) {
        this(fm.a);
    }

    /** getCount */
    public int c() {
        return 0;
    }

    @Override
    public int getCount() {
        return c();
    }

    /** getItem */
    public Fragment i(int position) {
        throw new IllegalStateException("no page " + position);
    }

    @Override
    public Fragment getItem(int position) {
        return i(position);
    }

    /** A page fragment being let go; subclasses may react (no default work). */
    public void d(Fragment fragment) {
    }

    /** The same hook for subclasses that name the fragment by its obfuscated type. */
    public void d(z_2 fragment) {
    }

    /** getPageTitle */
    public CharSequence e(int position) {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return e(position);
    }
}
