/*
 * Serves DBDPFCodeSerializer.INSTANCE as the serializer for DBDPFCode.
 */
package serviceMode.model;

public final class DBDPFCodeCompanion {
    public final U4.a_2 serializer() {
        return DBDPFCodeSerializer.INSTANCE;
    }
}
