package n4;

import java.util.List;

/** Stand-in for the R8 name of kotlin.collections.ArraysKt: i0/q0 toList, m0 getOrNull. */
public final class h {
    private h() {
    }

    public static List i0(Object[] array) {
        return kotlin.collections.ArraysKt.toList(array);
    }

    public static List q0(Object[] array) {
        return kotlin.collections.ArraysKt.toList(array);
    }

    public static Object m0(int index, Object[] array) {
        return kotlin.collections.ArraysKt.getOrNull(array, index);
    }
}
