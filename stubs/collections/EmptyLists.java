package collections;

/** Stand-in for kotlin.collections.EmptyList under a second name: EMPTY. */
public final class EmptyLists {
    public static final EmptyList EMPTY = EmptyList.INSTANCE;

    private EmptyLists() {
    }
}
