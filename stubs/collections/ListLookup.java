/*
 * Takes the index first, the reverse of CollectionsKt.getOrNull's argument order.
 */
package collections;

import java.util.List;

/** Stand-in for kotlin.collections.CollectionsKt.getOrNull. */
public final class ListLookup {
    private ListLookup() {
    }

    public static Object getOrNull(int index, List items) {
        return kotlin.collections.CollectionsKt.getOrNull(items, index);
    }
}
