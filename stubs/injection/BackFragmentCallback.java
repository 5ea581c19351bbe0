// Stand-in for dagger.hilt.android.internal.managers.ApplicationComponentManager under a renamed
// name (injection.BackFragmentCallback): hands on to the real manager; component() is
// generatedComponent(), built once from the supplier.
package injection;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public final class BackFragmentCallback {
    private final ApplicationComponentManager manager;

    public BackFragmentCallback(ComponentSupplier supplier) {
        this.manager = new ApplicationComponentManager(supplier);
    }

    public Object component() {
        return manager.generatedComponent();
    }
}
