package A4;

import java.util.Collection;

/**
 * Stand-in for the R8 name of kotlin.jvm.internal.Intrinsics (merged with CollectionToArray):
 * a areEqual, b checkNotNull, d checkNotNullExpressionValue, e checkNotNullParameter, f compare,
 * i throwUninitializedPropertyAccessException, j/k toArray.
 */
public final class h extends Intrinsics {
    private h() {
    }

    public static int f(int first, int second) {
        return compare(first, second);
    }

    public static void i(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static Object[] j(Collection collection) {
        return kotlin.jvm.internal.CollectionToArray.toArray(collection);
    }

    public static Object[] k(Collection collection, Object[] array) {
        return kotlin.jvm.internal.CollectionToArray.toArray(collection, array);
    }
}
