package util;

/** Stand-in for an R8-outlined step of a Kotlin data class hashCode: (hash + value.hashCode()) * factor. */
public final class StringUtils {
    private StringUtils() {
    }

    public static int addHash(int hash, int factor, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
