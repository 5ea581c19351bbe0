package n4;

import java.util.List;

/** Stand-in for the R8 name of kotlin.collections.CollectionsKt__CollectionsKt: r0 listOf, t0 throwIndexOverflow. */
public final class j_2 {
    private j_2() {
    }

    public static List r0(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    public static void t0() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
