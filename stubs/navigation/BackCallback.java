// Stand-in for androidx.fragment.app.FragmentManager.OnBackStackChangedListener under a renamed
// name (navigation.BackCallback): run() is onBackStackChanged.
package navigation;

import androidx.fragment.app.FragmentManager;

public interface BackCallback extends FragmentManager.OnBackStackChangedListener {
    void run();

    @Override
    default void onBackStackChanged() {
        run();
    }
}
