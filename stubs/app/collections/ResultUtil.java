package app.collections;

/** Stand-in for kotlin.ResultKt: throwOnFailure rethrows a failed coroutine result. */
public final class ResultUtil {
    private ResultUtil() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
