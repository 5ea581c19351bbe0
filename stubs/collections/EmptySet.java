package collections;

/** Stand-in for kotlin.collections.EmptySet: the empty read-only set. */
public final class EmptySet {
    public static final java.util.Set INSTANCE = kotlin.collections.SetsKt.emptySet();

    private EmptySet() {
    }
}
