/*
 * Gives out DbOldDtcCodeSerializer.INSTANCE as the serializer for DbOldDtcCode.
 */
package serviceMode.model;

public final class DbOldDtcCodeCompanion {
    public DbOldDtcCodeCompanion() {
    }

    public final U4.a_2 serializer() {
        return DbOldDtcCodeSerializer.INSTANCE;
    }
}
