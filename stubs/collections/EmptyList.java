package collections;

/** Stand-in for kotlin.collections.EmptyList under a renamed package (INSTANCE and instance). */
public final class EmptyList extends n4.r_2 {
    public static final EmptyList INSTANCE = new EmptyList();
    public static final EmptyList instance = INSTANCE;

    private EmptyList() {
    }
}
