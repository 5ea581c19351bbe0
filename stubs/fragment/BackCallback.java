// Stand-in for androidx.fragment.app.FragmentManager.OnBackStackChangedListener under a renamed
// name (fragment.BackCallback).
package fragment;

import androidx.fragment.app.FragmentManager;

public interface BackCallback extends FragmentManager.OnBackStackChangedListener {
}
