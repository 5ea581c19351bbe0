// Stand-in for androidx.fragment.app.FragmentPagerAdapter under a renamed name
// (fragment.PagerAdapterBase): pages made by getItem, kept by the manager given; destroyItem is
// the page-release hook subclasses may override (no default work).
package fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class PagerAdapterBase extends FragmentPagerAdapter {
    public PagerAdapterBase(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public abstract Fragment getItem(int position);

    public void destroyItem(FragmentBase page) {
    }
}
