// Stand-in for androidx.appcompat.app.AppCompatActivity under its obfuscated name g.j_2: extends the
// real AppCompatActivity and maps the obfuscated members callers use.
package g;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public class j_2 extends activity.BaseDrawerActivity implements b.n_2 {
    private j0.S_2 fragmentManager;
    private b.BackPressedDispatcher backDispatcher;

    /** getSupportFragmentManager */
    public j0.S_2 w() {
        FragmentManager fm = getSupportFragmentManager();
        // Unlike getSupportFragmentManager, this returns a j0.S_2 wrapper, cached and rebuilt only
        // when the activity's real manager instance changes.
        if (fragmentManager == null || fragmentManager.a != fm) {
            fragmentManager = new j0.S_2(fm);
        }
        return fragmentManager;
    }

    /** getSupportActionBar */
    public ActionBar v() {
        return getSupportActionBar();
    }

    /** setSupportActionBar */
    public void E(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getOnBackPressedDispatcher */
    public b.BackPressedDispatcher o() {
        // This returns a cached wrapper, not the real dispatcher itself.
        if (backDispatcher == null) {
            backDispatcher = new b.BackPressedDispatcher(getOnBackPressedDispatcher());
        }
        return backDispatcher;
    }

    /** addOnContextAvailableListener */
    public void j(OnContextAvailableListener listener) {
        addOnContextAvailableListener(listener);
    }

    /** getDefaultViewModelProviderFactory */
    public ViewModelProvider.Factory n() {
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return n();
    }

    /** getDefaultViewModelCreationExtras */
    public CreationExtras a() {
        return getDefaultViewModelCreationExtras();
    }

    /** getViewModelStore */
    public ViewModelStore e() {
        return getViewModelStore();
    }
}
