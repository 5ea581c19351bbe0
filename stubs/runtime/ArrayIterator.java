package runtime;

import java.util.Iterator;

/** Stands in for an R8-merged Kotlin iterator; kind 6 walks a collection such as an enum's entries. */
public final class ArrayIterator implements Iterator {
    private final Iterator source;

    public ArrayIterator(int kind, Object source) {
        this.source = ((Iterable) source).iterator();
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return source.next();
    }
}
