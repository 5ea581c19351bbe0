package app.text;

/** Stand-in for a renamed kotlin.text.StringsKt.toIntOrNull. */
public final class NumberParsing {
    private NumberParsing() {
    }

    public static Integer parseIntOrNull(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}
