/*
 * toReadOnlyList copies any list longer than one, whereas optimizeReadOnlyList returns such a list
 * as is.
 */
package collections;

import java.util.List;

/** Stand-in for kotlin.collections.CollectionsKt.optimizeReadOnlyList and listOf(vararg). */
public final class ListUtils2 {
    private ListUtils2() {
    }

    public static List toReadOnlyList(List items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }

    public static List listOf(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
