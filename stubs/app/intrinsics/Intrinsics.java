package app.intrinsics;

/** Stand-in for kotlin.jvm.internal.Intrinsics under a renamed package; see A4.Intrinsics. */
public final class Intrinsics extends A4.Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }
}
