// Stand-in for an obfuscated class u1.g_2 that merges androidx.fragment.app.FragmentViewModelLazyKt
// (w: createViewModelLazy) and kotlin's single-element listOf (Q).
package u1;

public final class g_2 {
    private g_2() {
    }

    /** listOf(element) */
    public static java.util.List Q(Object element) {
        return java.util.Collections.singletonList(element);
    }

    public static L.d_2 w(Object fragment, Object viewModelClass, Object storeProducer, Object extrasProducer, Object factoryProducer) {
        return new L.d_2(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }
}
