/*
 * Creates components on demand for a component manager, choosing what to build by kind. Kind 28
 * returns a new KeyResponse for the owner Context.
 */
package suppliers;

import android.content.Context;

import di.KeyResponse;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Supplies components to a component manager. Kind 28 builds the application's singleton
 * component.
 */
public final class GaugeHolder implements ComponentSupplier {
    public final int kind;
    public final Object owner;

    public GaugeHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The owner must be a Context for kind 28, or the cast fails.
        switch (kind) {
            case 28:
                return new KeyResponse((Context) owner);
            default:
                // Any kind other than 28 fails at the first get call, not at construction.
                throw new IllegalStateException("no component of kind " + kind);
        }
    }
}
