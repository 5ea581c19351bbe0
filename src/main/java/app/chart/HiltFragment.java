/*
 * Fragment base that wraps its context and layout inflater in FragmentContextWrapper and fills its
 * dependency fields once on attach. Both onAttach overloads build the wrapped context first, then
 * inject PrefManager and ApiManager from the host activity's component holder. From then on,
 * getContext hands out the wrapper instead of the base context.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import a.Analytics;
import g3.ContextUtils;
import g3.FragmentContextWrapper;
import belvafen.sdprog.init.ActivityComponent;
import belvafen.sdprog.init.ComponentHolder;
import app.dialog.BaseFragment;
import app.api.ApiManager;
import app.api.PrefManager;

public abstract class HiltFragment extends BaseFragment
{
    /**
     * Created lazily from the base context on first need and kept for the fragment's lifetime.
     */
    public ContextWrapper injectedContext2;
    public boolean contextReady;
    /**
     * Guards inject so the providers are queried at most once per instance, even across repeated
     * attaches.
     */
    public boolean injected5 = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater under the wrapper lets inflated views see the fragment's wrapped
        // context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void inject()
    {
        if (!injected5)
        {
            injected5 = true;
            // The casts require the component to be the host activity and this instance to be a
            // SettingsFragment; otherwise ClassCastException is thrown.
            HostActivity injector = (HostActivity) generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
            ComponentHolder holder = ((ActivityComponent) injector).componentHolder;
            fragment.prefManager = (PrefManager) holder.prefManagerProvider.get();
            fragment.apiManager = (ApiManager) holder.apiManagerProvider.get();
        }
    }

    public final void initContext()
    {
        if (injectedContext2 == null)
        {
            Context super$context = super.getContext();
            injectedContext2 = new FragmentContextWrapper(super$context, this);
            // Decides whether getContext may still return the wrapper once the base context is
            // gone.
            contextReady = Analytics.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext()
    {
        // While detached, returns null unless contextReady allows handing out the kept wrapper.
        if (super.getContext() == null && !contextReady)
            return null;
        initContext();
        return injectedContext2;
    }

    @Override
    public final void onAttach(final Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper cw = injectedContext2;
        // A repeat attach must come from the same activity the existing wrapper already wraps;
        // otherwise checkState fails.
        Analytics.checkState(cw == null || ContextUtils.unwrap(cw) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        initContext();
        inject();
    }
}
