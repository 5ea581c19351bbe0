// Stand-in for dagger.hilt.android.internal.managers.ComponentSupplier: builds the singleton component.
package hilt;

public interface ComponentSupplier {
    Object get();
}
