/*
 * Base class for ConnectionFragment that fills its prefManager and apiManager from the singleton
 * component's providers and wraps its context and layout inflater in g3.j_2 instances. Both x and
 * y run initializeComponentContext and then inject, and the injected flag keeps the fields from
 * being assigned twice.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.api.ApiManager;
import app.api.PrefManager;
import app.dialog.BaseFragment;
import belvafen.sdprog.init.FragmentComponentImpl;
import belvafen.sdprog.init.SingletonComponentImpl;

public abstract class Hilt_ConnectionFragment extends BaseFragment {
    public g3.j_2 componentManager;
    /**
     * Result of a.a_2.H on the base context, taken when the wrapper is built; it lets j() return
     * the wrapper even when the base context is null.
     */
    public boolean contextFlag;
    public boolean injected = false;

    @Override
    public final LayoutInflater E(Bundle bundle) {
        LayoutInflater inflater = super.E(bundle);
        return inflater.cloneInContext(new g3.j_2(inflater, this));
    }

    @Override
    public final void inject() {
        // Both x and y call inject, so this flag makes the assignments run only once.
        if (!this.injected) {
            this.injected = true;
            ConnectionFragmentInjector injector = (ConnectionFragmentInjector) c();
            ConnectionFragment fragment = (ConnectionFragment) this;
            SingletonComponentImpl singleton = ((FragmentComponentImpl) injector).singletonComponent;
            fragment.prefManager = (PrefManager) singleton.prefManagerProvider.get();
            fragment.apiManager = (ApiManager) singleton.apiManagerProvider.get();
        }
    }

    public final void initializeComponentContext() {
        // The wrapper is built once and kept for every later j() call.
        if (this.componentManager == null) {
            Context context = super.j();
            this.componentManager = new g3.j_2(context, this);
            this.contextFlag = a.a_2.H(super.j());
        }
    }

    @Override
    public final Context j() {
        // Returns null only when there is no base context and contextFlag is false; otherwise it
        // returns the wrapper, creating it on first use.
        if (super.j() == null && !this.contextFlag) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    @Override
    public final void x(Activity activity) {
        super.x(activity);
        g3.j_2 g3VarC = this.componentManager;
        // The condition passed to a.a_2.n holds when no wrapper exists yet or g3.f_2.b of the
        // existing wrapper is this same activity; the message accompanies the case where it fails.
        a.a_2.n(g3VarC == null || g3.f_2.b(g3VarC) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void y(Context context) {
        super.y(context);
        initializeComponentContext();
        inject();
    }
}
