/*
 * Gives StoreFragment the same attach-time wiring as the other fragment bases. The first attach
 * wraps the host context in a ComponentContextWrapper, records the get-context flag from Analytics
 * and injects only the PrefManager. super.onAttach runs first, so the wrapper is built over the
 * context the host has just supplied.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import util.Analytics;

import app.api.PrefManager;
import app.dialog.BaseFragment;

import belvafen.sdprog.init.ComponentImpl;

import hilt.ComponentContextWrapper;
import hilt.ContextUnwrapper;

public abstract class HiltDetailFragmentBase extends BaseFragment {

    public ComponentContextWrapper componentContext;
    public boolean injected = false;
    public boolean disableGetContextFix;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a wrapped context rather than the plain host.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        // The injected flag keeps repeated attaches from fetching a second PrefManager. The cast
        // means only StoreFragment may extend this class.
        if (!this.injected) {
            this.injected = true;
            StoreFragment_GeneratedInjector injector = (StoreFragment_GeneratedInjector) generatedComponent();
            ((StoreFragment) this).prefManager = (PrefManager) ((ComponentImpl) injector).modules.prefManagerProvider.get();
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
        // Returns null while detached, unless the wrapper already exists and the flag was set when
        // it was built.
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
