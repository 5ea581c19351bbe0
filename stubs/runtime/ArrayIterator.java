package runtime;

/** Stand-in for the R8-merged array / enum-entries iterator under a renamed name; see A4.a_2. */
public final class ArrayIterator extends A4.a_2 {
    public ArrayIterator(int kind, Object source) {
        super(kind, source);
    }
}
