/*
 * Helpers forward to CollectionsKt or copy into a new ArrayList, under other names: copyOf is
 * distinct, and toArrayList copies toList's result again.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/** Stand-in for kotlin.collections.CollectionsKt list helpers under readable names. */
public final class ListUtils {
    private ListUtils() {
    }

    public static ArrayList plus(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        kotlin.collections.CollectionsKt.addAll(result, second);
        return result;
    }

    public static Object last(List items) {
        return kotlin.collections.CollectionsKt.last(items);
    }

    public static Object lastOrNull(List items) {
        return kotlin.collections.CollectionsKt.lastOrNull(items);
    }

    public static Object firstOrNull(List items) {
        return kotlin.collections.CollectionsKt.firstOrNull(items);
    }

    /** copyOf keeps each element once, in first-seen order (CollectionsKt.distinct). */
    public static List copyOf(Iterable items) {
        return kotlin.collections.CollectionsKt.distinct(items);
    }

    public static ArrayList toMutableList(java.util.Collection items) {
        return new ArrayList(items);
    }

    public static List toMutableList(Iterable items) {
        return kotlin.collections.CollectionsKt.toMutableList(items);
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }

    public static ArrayList toArrayList(Iterable items) {
        return new ArrayList(kotlin.collections.CollectionsKt.toList(items));
    }
}
