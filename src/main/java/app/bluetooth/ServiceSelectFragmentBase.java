/*
 * Both onAttach overloads build the context wrapper through ensureContext before calling inject,
 * and getContext then returns that wrapper. onGetLayoutInflater clones the inflater onto a
 * separate wrapper so inflated views see it too.
 */
package app.bluetooth;

import app.analytics.Analytics;
import app.api.PrefManager;
import app.dialog.BaseFragment;
import app.hilt.ComponentContextWrapper;
import app.hilt.ComponentContexts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import belvafen.sdprog.init.DeviceRequest;

/**
 * Hilt base for ServiceSelectFragment. It wraps the context and injects prefManager once. inject
 * casts this to ServiceSelectFragment, so no other subclass can be attached.
 */
public abstract class ServiceSelectFragmentBase extends BaseFragment {
    /**
     * Guards inject, so a second attach or a direct call does no further injection.
     */
    public boolean injected = false;
    public ComponentContextWrapper componentContext;
    /**
     * Stores the Analytics.isGetContextFixDisabled result from the first ensureContext call; when
     * true, getContext keeps returning the wrapper after the host context becomes null.
     */
    public boolean contextChecked;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ServiceSelectFragmentInjector injector = (ServiceSelectFragmentInjector) generatedComponent();
            ((ServiceSelectFragment) this).prefManager = (PrefManager) ((DeviceRequest) injector).singletonComponent.prefManagerProvider.get();
        }
    }

    public final void ensureContext() {
        if (this.componentContext == null) {
            // Only the first call builds the wrapper; later calls keep the first wrapper and the
            // first check result.
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.contextChecked = Analytics.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before the first attach, when the host context is still null and no check
        // has been stored.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContext = this.componentContext;
        // Fails when a wrapper from an earlier attach points at another activity, while the first
        // attach passes with no wrapper.
        Analytics.checkState(componentContext == null || ComponentContexts.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }
}
