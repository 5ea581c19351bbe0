package m4;

/** Stand-in for the R8-merged kotlin facade: d = ResultKt.throwOnFailure, e = UnsignedKt.uintToDouble. */
public final class a_2 {
    private a_2() {
    }

    public static void d(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static double e(int unsigned) {
        return kotlin.UnsignedKt.uintToDouble(unsigned);
    }

    public static double e(long unsigned) {
        return kotlin.UnsignedKt.ulongToDouble(unsigned);
    }
}
