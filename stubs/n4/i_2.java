package n4;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the R8 name of kotlin.collections.CollectionsKt___CollectionsKt: A0 distinct,
 * D0/first(OrNull), I0/last, J0 lastOrNull, E0 getOrNull, M0 reversed, O0 sortedWith,
 * S0 toMutableList, z0 contains, H0 joinToString. Each hands on to kotlin.collections.CollectionsKt.
 */
public final class i_2 {
    private i_2() {
    }

    public static List A0(Iterable items) {
        return kotlin.collections.CollectionsKt.distinct(items);
    }

    public static Object D0(List items) {
        return kotlin.collections.CollectionsKt.firstOrNull(items);
    }

    public static Object first(List items) {
        return kotlin.collections.CollectionsKt.first(items);
    }

    public static Object I0(List items) {
        return kotlin.collections.CollectionsKt.last(items);
    }

    public static Object last(List items) {
        return I0(items);
    }

    public static Object J0(List items) {
        return kotlin.collections.CollectionsKt.lastOrNull(items);
    }

    public static Object E0(int index, List items) {
        return kotlin.collections.CollectionsKt.getOrNull(items, index);
    }

    public static List M0(Iterable items) {
        return kotlin.collections.CollectionsKt.reversed(items);
    }

    public static List O0(Iterable items, Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }

    public static List S0(Iterable items) {
        return kotlin.collections.CollectionsKt.toMutableList(items);
    }

    public static boolean z0(Iterable items, Object element) {
        return kotlin.collections.CollectionsKt.contains(items, element);
    }

    public static String H0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int defaultsMask) {
        return kotlin.collections.CollectionsKt.joinToString(items, separator == null ? ", " : separator,
                prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }
}
