/*
 * Forwards each call to the Enumeration, buffering nothing.
 */
package n4;

import java.util.Enumeration;
import java.util.Iterator;

/** Stand-in for kotlin.collections.CollectionsKt.iterator(Enumeration): an Iterator over an Enumeration. */
public final class EnumerationAdapter implements Iterator {
    private final Enumeration enumeration;

    public EnumerationAdapter(Enumeration enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    public boolean hasNext() {
        return enumeration.hasMoreElements();
    }

    @Override
    public Object next() {
        return enumeration.nextElement();
    }
}
