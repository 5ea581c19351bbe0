package u;

/** Stand-in for the R8 name of Room's StringUtil: b = a new StringBuilder holding the start of a query. */
public final class e_2 {
    private e_2() {
    }

    public static StringBuilder b(String start) {
        return new StringBuilder(start);
    }
}
