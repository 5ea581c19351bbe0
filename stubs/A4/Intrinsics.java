package A4;

/**
 * Stand-in for the renamed kotlin.jvm.internal.Intrinsics (real and R8 member names); every
 * method hands on to the real class. The other renamed Intrinsics packages extend this one.
 */
public class Intrinsics {
    protected Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static int compare(int first, int second) {
        return kotlin.jvm.internal.Intrinsics.compare(first, second);
    }

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }

    public static void b(Object value) {
        checkNotNull(value);
    }

    public static void b(Object value, String message) {
        checkNotNull(value, message);
    }

    public static void d(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }
}
