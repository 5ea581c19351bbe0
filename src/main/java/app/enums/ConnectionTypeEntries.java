package app.enums;

import java.util.AbstractList;

import app.api.ConnectionType;

/** ConnectionType's constants in ordinal order (its entries), as the Java screens read them. */
public final class ConnectionTypeEntries extends AbstractList<ConnectionType> {
    private final ConnectionType[] values;

    public ConnectionTypeEntries(ConnectionType[] values) {
        this.values = values;
    }

    @Override
    public ConnectionType get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
