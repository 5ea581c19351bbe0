package intrinsics;

/** Stand-in for kotlin.jvm.internal.Ref.BooleanRef: a boolean captured by a lambda. */
public final class BooleanRef {
    public boolean element;

    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
