package H4;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the R8 name of kotlin.text.StringsKt__StringsKt (and the readable names beside them):
 * o0/contains, M0/take, q0/drop, G0 split, n0 chunked, N0/trim, x0 isBlank, v0 indexOf,
 * J0 substringAfter, D0 requireNonNegativeLimit. Each hands on to kotlin.text.StringsKt.
 */
public class f_2 {
    protected f_2() {
    }

    public static boolean o0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return o0(text, other, ignoreCase);
    }

    public static String M0(String text, int count) {
        return kotlin.text.StringsKt.take(text, count);
    }

    public static String take(String text, int count) {
        return M0(text, count);
    }

    public static String q0(String text, int count) {
        return kotlin.text.StringsKt.drop(text, count);
    }

    public static String drop(String text, int count) {
        return q0(text, count);
    }

    public static List G0(CharSequence text, String[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static ArrayList n0(CharSequence text, int size) {
        return new ArrayList(kotlin.text.StringsKt.chunked(text, size));
    }

    public static CharSequence N0(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    public static CharSequence trim(CharSequence text) {
        return N0(text);
    }

    public static boolean x0(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static int v0(CharSequence text, String value, int startIndex, boolean ignoreCase, int defaultsMask) {
        return kotlin.text.StringsKt.indexOf(text, value, startIndex, ignoreCase);
    }

    public static String J0(String text, char delimiter, String missingDelimiterValue) {
        return kotlin.text.StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    public static void D0(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }
}
