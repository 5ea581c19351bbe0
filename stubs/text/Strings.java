package text;

/** Stand-in for kotlin.text's String.toIntOrNull under a renamed class. */
public final class Strings {
    private Strings() {
    }

    public static Integer toIntOrNull(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}
