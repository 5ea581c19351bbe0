package m4;

/** Stand-in for the R8 name of a boxed kotlin.UInt: an unsigned 32-bit value with value equality. */
public final class p implements Comparable<p> {
    public final int a;

    public p(int value) {
        this.a = value;
    }

    @Override
    public int compareTo(p other) {
        return Integer.compareUnsigned(a, other.a);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof p && ((p) other).a == a;
    }

    @Override
    public int hashCode() {
        return a;
    }

    @Override
    public String toString() {
        return Integer.toUnsignedString(a);
    }
}
