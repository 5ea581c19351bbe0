package m4;

/** Stands in for a boxed kotlin.UInt under its R8 name: equal when the values are equal. */
public final class p {
    public final int data;

    public p(int data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof p && ((p) other).data == data;
    }

    @Override
    public int hashCode() {
        return data;
    }

    @Override
    public String toString() {
        return Integer.toUnsignedString(data);
    }
}
