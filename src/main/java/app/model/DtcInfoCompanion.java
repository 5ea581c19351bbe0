/*
 * Returns the shared DtcInfoSerializer instance for DtcInfo.
 */
package app.model;

public final class DtcInfoCompanion {
    public final U4.a_2 serializer() {
        return DtcInfoSerializer.INSTANCE;
    }
}
