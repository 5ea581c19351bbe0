// Stand-in for Hilt's ViewModelComponent builder under the obfuscated name j0.C_2: hands the
// creation of @HiltViewModel classes to the factory the component gives it.
package j0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class C_2 {
    public final ViewModelProvider.Factory viewModels;

    public C_2(ViewModelProvider.Factory viewModels) {
        this.viewModels = viewModels;
    }

    public <T extends ViewModel> T create(Class<T> modelClass) {
        return viewModels.create(modelClass);
    }
}
