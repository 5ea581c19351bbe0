// Stand-in for a renamed class merging androidx.lifecycle.ViewModelProvider (constructor with owner
// and factory, get) and Hilt's SavedStateHandleHolder (extras).
package app.ble.connect;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class ComponentManager {
    public CreationExtras extras;
    private ViewModelProvider provider;

    public ComponentManager() {
    }

    public ComponentManager(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        this.provider = new ViewModelProvider(owner, factory);
    }

    /**
     * Unlike ViewModelProvider.get, this takes a Kotlin KClass or a Java Class and turns a KClass
     * into its Java class before the lookup.
     */
    @SuppressWarnings("unchecked")
    public ViewModel get(Object modelClass) {
        Class<? extends ViewModel> cls = (Class<? extends ViewModel>) (modelClass instanceof KClass
                ? JvmClassMappingKt.getJavaClass((KClass<?>) modelClass) : (Class<?>) modelClass);
        return provider.get(cls);
    }
}
