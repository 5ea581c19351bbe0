package strings;

/** Stand-in for the R8-outlined StringBuilder constructor call. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }
}
