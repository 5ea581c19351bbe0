package util;

import java.util.List;

/** Stand-in for kotlin.collections' listOf(element) under a renamed class. */
public final class Lists {
    private Lists() {
    }

    public static <T> List<T> listOf(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
