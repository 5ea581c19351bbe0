package j0;

/**
 * Stand-in for an R8 class of outlined string helpers: e = prefix + text.substring(start) (the
 * label names the call for the null check), h / j = the strings joined, d / i = the steps of a
 * regex split (d adds the part before the match and returns the match end, i adds the tail).
 */
public final class e0_2 {
    private e0_2() {
    }

    public static String e(int start, String text, String label, String prefix) {
        String rest = text.substring(start);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rest, label);
        return prefix + rest;
    }

    public static String h(String first, String second, String third) {
        return first + second + third;
    }

    public static String j(String first, Object second) {
        return first + second;
    }

    public static int d(java.util.regex.Matcher matcher, CharSequence text, int start, java.util.List parts) {
        parts.add(text.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    public static void i(CharSequence text, int start, java.util.List parts) {
        parts.add(text.subSequence(start, text.length()).toString());
    }
}
