/*
 * Gives TermsFragment attach-time injection. On attach it lazily creates a ComponentContextWrapper
 * around the host context, then sets the fragment's PrefManager from the component's provider;
 * each step runs at most once per instance. getContext, onGetLayoutInflater and both onAttach
 * overloads share the componentContext and injected fields.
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

public abstract class HiltFragmentBase extends BaseFragment {

    public ComponentContextWrapper componentContext;
    public boolean injected = false;
    public boolean disableGetContextFix;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // Only TermsFragment can pass this cast.
            TermsFragment_GeneratedInjector injector = (TermsFragment_GeneratedInjector) generatedComponent();
            ((TermsFragment) this).prefManager = (PrefManager) ((ComponentImpl) injector).modules.prefManagerProvider.get();
        }
    }

    public final void initComponentContext() {
        // The wrapper and the flag are captured together on the first call; a later change of host
        // rebuilds neither.
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = Analytics.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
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
        // The check passes when no wrapper exists yet; otherwise the wrapper's activity must be
        // the one now attaching.
        Analytics.checkState(contextWrapper == null || ContextUnwrapper.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads end in the same context-then-inject sequence, and the guards turn any
        // repeat into a no-op.
        initComponentContext();
        inject();
    }
}
