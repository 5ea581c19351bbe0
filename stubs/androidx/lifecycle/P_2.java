// Stand-in for the lifecycle coroutine-scope accessors under the obfuscated name P_2:
// f(owner) is LifecycleOwner.lifecycleScope, h(viewModel) is ViewModel.viewModelScope.
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class P_2 {
    private P_2() {
    }

    public static LifecycleCoroutineScope f(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static CoroutineScope h(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
