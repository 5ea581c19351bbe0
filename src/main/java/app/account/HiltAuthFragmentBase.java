/*
 * Gives LoginFragment dependency injection and a wrapped context. On attach, it wraps the host
 * context in a ComponentContextWrapper once. It then fills the fragment's PrefManager and
 * ApiManager from the component's providers, and a flag keeps this from happening twice.
 * getContext and the layout inflater both hand out wrapped contexts.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import util.Analytics;

import app.api.ApiManager;
import app.api.PrefManager;
import app.dialog.BaseFragment;

import belvafen.sdprog.init.ComponentImpl;
import belvafen.sdprog.init.ComponentModules;

import hilt.ComponentContextWrapper;
import hilt.ContextUnwrapper;

public abstract class HiltAuthFragmentBase extends BaseFragment {

    public ComponentContextWrapper componentContext;
    public boolean injected = false;
    public boolean disableGetContextFix;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    /**
     * Casts this to LoginFragment, so any other subclass fails here with a ClassCastException.
     */
    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            LoginFragment_GeneratedInjector injector = (LoginFragment_GeneratedInjector) generatedComponent();
            LoginFragment fragment = (LoginFragment) this;
            ComponentModules modules = ((ComponentImpl) injector).modules;
            fragment.prefManager = (PrefManager) modules.prefManagerProvider.get();
            fragment.viewModel = (ApiManager) modules.apiManagerProvider.get();
        }
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = Analytics.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null. The exception is when a wrapper was already
        // built while the flag was set; then that earlier wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper contextWrapper = this.componentContext;
        // A wrapper kept from an earlier attach must belong to the activity now attaching; the
        // check flags a fragment reattached to a different activity.
        Analytics.checkState(contextWrapper == null || ContextUnwrapper.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
