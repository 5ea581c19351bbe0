/*
 * Gives callers the one shared DtcCodeSerializer for DtcCode values.
 */
package app.model;

import U4.KSerializer;

public final class DtcCodeCompanion {
    public DtcCodeCompanion() {
    }

    public final KSerializer serializer() {
        return DtcCodeSerializer.INSTANCE;
    }
}
