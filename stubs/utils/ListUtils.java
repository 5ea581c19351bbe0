// Stand-in for kotlin.collections' Iterable<Float>.average() under a renamed name (utils.ListUtils).
package utils;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    private ListUtils() {
    }

    /** Mean of the numbers, NaN for an empty list. */
    public static double average(List list) {
        return CollectionsKt.averageOfFloat((List<Float>) list);
    }
}
