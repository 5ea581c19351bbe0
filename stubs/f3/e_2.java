// Stand-in for dagger.hilt.android.internal.lifecycle.HiltViewModelFactory (obfuscated f3.e_2):
// classes named in the key map are made by the view-model component (j0.C_2), others by the
// activity's default factory.
package f3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;

public final class e_2 implements ViewModelProvider.Factory {
    public final Map keyMap;
    public final ViewModelProvider.Factory delegate;
    public final j0.C_2 holder;

    public e_2(Map keyMap, ViewModelProvider.Factory delegate, j0.C_2 holder) {
        this.keyMap = keyMap;
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        if (keyMap.containsKey(modelClass.getName())) {
            return holder.create(modelClass);
        }
        return delegate.create(modelClass, extras);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (keyMap.containsKey(modelClass.getName())) {
            return holder.create(modelClass);
        }
        return delegate.create(modelClass);
    }
}
