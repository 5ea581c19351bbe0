package t4;

import java.util.AbstractList;

/** Stands in for kotlin.enums.EnumEntries under its R8 name: the constants of an enum, in order. */
public final class a_2<E extends Enum<E>> extends AbstractList<E> {
    private final E[] constants;

    public a_2(E[] constants) {
        this.constants = constants.clone();
    }

    @Override
    public E get(int index) {
        return constants[index];
    }

    @Override
    public int size() {
        return constants.length;
    }
}
