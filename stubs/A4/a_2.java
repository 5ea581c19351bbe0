package A4;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for the R8-merged iterator class (kind 5: array iterator, kind 6: iterator over enum
 * entries). It iterates an array or any Iterable, such as kotlin.enums.EnumEntries.
 */
public class a_2 implements Iterator {
    public final int kind;
    private final Object[] array;
    private final Iterator iterator;
    private int index;

    public a_2(int kind, Object source) {
        this.kind = kind;
        if (source instanceof Object[]) {
            this.array = (Object[]) source;
            this.iterator = null;
        } else {
            this.array = null;
            this.iterator = ((Iterable) source).iterator();
        }
    }

    @Override
    public boolean hasNext() {
        return array != null ? index < array.length : iterator.hasNext();
    }

    @Override
    public Object next() {
        if (array == null) {
            return iterator.next();
        }
        if (index >= array.length) {
            throw new NoSuchElementException(String.valueOf(index));
        }
        return array[index++];
    }
}
