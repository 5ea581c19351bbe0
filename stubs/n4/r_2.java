package n4;

import java.util.AbstractList;
import java.util.RandomAccess;

/** Stand-in for the R8 name of kotlin.collections.EmptyList: p = the empty read-only list. */
public class r_2 extends AbstractList implements RandomAccess, java.io.Serializable {
    public static final r_2 p = new r_2();

    protected r_2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }
}
