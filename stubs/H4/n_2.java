package H4;

/** Stand-in for the R8 name of kotlin.text.StringsKt__StringsJVMKt: l0 replace, m0 startsWith, i0 endsWith. */
public final class n_2 {
    private n_2() {
    }

    public static String l0(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean m0(String text, String prefix) {
        return kotlin.text.StringsKt.startsWith(text, prefix, false);
    }

    public static boolean i0(String text, String suffix) {
        return kotlin.text.StringsKt.endsWith(text, suffix, false);
    }
}
