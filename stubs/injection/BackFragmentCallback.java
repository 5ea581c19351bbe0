// Stand-in for dagger.hilt.android.internal.managers.ApplicationComponentManager (renamed
// injection.BackFragmentCallback): component() builds the singleton component once.
package injection;

import hilt.ComponentSupplier;

public final class BackFragmentCallback {
    private final ComponentSupplier supplier;
    private volatile Object component;
    private final Object lock = new Object();

    public BackFragmentCallback(ComponentSupplier supplier) {
        this.supplier = supplier;
    }

    public Object component() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = supplier.get();
                }
            }
        }
        return component;
    }
}
