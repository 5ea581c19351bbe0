package m4;

/** Stand-in for the R8 name of kotlin.SynchronizedLazyImpl: hands on to kotlin.LazyKt.lazy. */
public class l_2 implements kotlin.Lazy {
    private final kotlin.Lazy lazy;

    public l_2(kotlin.jvm.functions.Function0 initializer) {
        this.lazy = kotlin.LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
