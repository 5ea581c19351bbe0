/*
 * Read-only Collection over a short array whose elements are u_2 wrappers. Queries compare each
 * u_2's short field p against the array, size and emptiness come from the array length, and
 * iteration goes through A4.a_2. Every mutating method throws UnsupportedOperationException. The
 * constructor keeps the array by reference, so later writes to its elements change what contains
 * and iteration see.
 */
package m4;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class v_2 implements Collection, KMappedMarker {
    public final short[] p;

    public v_2(short[] p) {
        this.p = p;
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Linear scan where a non-u_2 argument, including null, returns false. Example: for storage
     * {1, 5, 9}, a u_2 holding 5 stops at index 1 and returns true, while 7 ends with i = -1 and
     * returns false.
     */
    @Override
    public boolean contains(Object element) {
        if (!(element instanceof u_2)) {
            return false;
        }
        short k = ((u_2) element).p;
        short[] sArr = this.p;
        int length = sArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                i = -1;
                break;
            } else if (k == sArr[i]) {
                break;
            } else {
                i++;
            }
        }
        return i >= 0;
    }

    /**
     * An empty argument returns true at once. Otherwise each element must be a u_2 found by the
     * same scan, and the first non-u_2 or missing value returns false. Cost grows as array length
     * times argument size.
     */
    @Override
    public boolean containsAll(Collection elements) {
        A4.h.e(elements, "elements");
        Iterable $this$all$iv = (Iterable) elements;
        if (((Collection) $this$all$iv).isEmpty()) {
            return true;
        }
        for (Object element$iv : $this$all$iv) {
            if (element$iv instanceof u_2) {
                short k = ((u_2) element$iv).p;
                short[] sArr = this.p;
                int length = sArr.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        i = -1;
                        break;
                    } else if (k == sArr[i]) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (!(i >= 0)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Only another v_2 can be equal, and the two arrays are compared through A4.h.a.
     */
    @Override
    public boolean equals(Object other) {
        return (other instanceof v_2) && A4.h.a(this.p, ((v_2) other).p);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.p);
    }

    @Override
    public boolean isEmpty() {
        return this.p.length == 0;
    }

    @Override
    public Iterator iterator() {
        return new A4.a_2(5, this.p);
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        return this.p.length;
    }

    /**
     * Both toArray forms delegate to A4.h helpers.
     */
    @Override
    public Object[] toArray() {
        return A4.h.j(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        A4.h.e(array, "array");
        return A4.h.k(this, array);
    }

    /**
     * Prints the raw short values; storage {1, -1} prints UShortArray(storage=[1, -1]).
     */
    @Override
    public String toString() {
        return "UShortArray(storage=" + Arrays.toString(this.p) + ")";
    }
}
