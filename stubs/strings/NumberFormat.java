package strings;

/** Stand-in for kotlin.text.StringsKt replace / startsWith under a renamed name; see H4.n_2. */
public final class NumberFormat {
    private NumberFormat() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return H4.n_2.l0(text, oldValue, newValue);
    }

    public static boolean startsWith(String text, String prefix) {
        return H4.n_2.m0(text, prefix);
    }
}
