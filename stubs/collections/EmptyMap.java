package collections;

/** Stand-in for kotlin.collections.EmptyMap: the empty read-only map. */
public final class EmptyMap {
    public static final java.util.Map INSTANCE = kotlin.collections.MapsKt.emptyMap();

    private EmptyMap() {
    }
}
