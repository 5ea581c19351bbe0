// Stand-in for the renamed Hilt factory f3.c_2 (kind 1: creates the retained component holder
// g3.d_2 for ActivityRetainedComponentManager).
package f3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class c_2 implements ViewModelProvider.Factory {
    public final int kind;
    public final Object context;

    public c_2(int kind, Object context) {
        this.kind = kind;
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new g3.d_2(new app.ble.connect.ComponentManager());
    }
}
