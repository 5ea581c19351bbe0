package app.collections;

/**
 * Stand-in for kotlin.Unit in the Java files that name it here (fields INSTANCE and instance).
 * Java code returns it as the "no value" result; Kotlin callers never read that result.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
    public static final Unit instance = INSTANCE;

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
