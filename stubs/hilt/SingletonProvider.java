// Stand-in for dagger.internal.DoubleCheck: a javax.inject.Provider that creates its value once.
package hilt;

import java.util.function.Supplier;

import javax.inject.Provider;

public final class SingletonProvider<T> implements Provider<T> {
    private final Supplier<T> factory;
    private volatile T instance;

    public SingletonProvider(Supplier<T> factory) {
        this.factory = factory;
    }

    @Override
    public T get() {
        T result = instance;
        // Null means not yet made here, so a factory that returns null runs again on every get,
        // unlike DoubleCheck.
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = factory.get();
                    instance = result;
                }
            }
        }
        return result;
    }
}
