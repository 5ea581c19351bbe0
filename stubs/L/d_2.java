// Stand-in for androidx.lifecycle.ViewModelLazy under its obfuscated name L.d_2: a kotlin.Lazy that
// builds the view model from a store, a factory and creation extras given by producer lambdas.
package L;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public class d_2<T> implements Lazy<T>, app.lazy.CarModelBinding<T>, app.support.CarModelBinding<T> {
    public final Class<? extends ViewModel> viewModelClass;
    public final Object storeProducer;
    public final Object factoryProducer;
    public final Object extrasProducer;
    private ViewModel cached;

    @SuppressWarnings("unchecked")
    public d_2(Object viewModelClass, Object storeProducer, Object factoryProducer, Object extrasProducer) {
        // Accepts a java.lang.Class as well as a KClass, where ViewModelLazy takes only a KClass.
        this.viewModelClass = (Class<? extends ViewModel>) (viewModelClass instanceof KClass
                ? JvmClassMappingKt.getJavaClass((KClass<?>) viewModelClass) : (Class<?>) viewModelClass);
        this.storeProducer = storeProducer;
        this.factoryProducer = factoryProducer;
        this.extrasProducer = extrasProducer;
    }

    /** Calls a producer lambda: a kotlin Function0, or a renamed one whose single call is a(). */
    public static Object produce(Object producer) {
        if (producer == null) {
            return null;
        }
        if (producer instanceof Function0) {
            return ((Function0<?>) producer).invoke();
        }
        // Unlike ViewModelLazy, which calls Function0 producers only, this calls any object's
        // public a() method and throws IllegalStateException otherwise.
        try {
            Method a = producer.getClass().getMethod("a");
            a.setAccessible(true);
            return a.invoke(producer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("not a producer: " + producer.getClass().getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue() {
        if (cached == null) {
            ViewModelStore store = (ViewModelStore) produce(storeProducer);
            ViewModelProvider.Factory factory = (ViewModelProvider.Factory) produce(factoryProducer);
            CreationExtras extras = (CreationExtras) produce(extrasProducer);
            // A null extras producer or result falls back to Empty, where ViewModelLazy's extras
            // producer is non-null.
            if (extras == null) {
                extras = CreationExtras.Empty.INSTANCE;
            }
            cached = new ViewModelProvider(store, factory, extras).get(viewModelClass);
        }
        return (T) cached;
    }

    @Override
    public boolean isInitialized() {
        return cached != null;
    }
}
