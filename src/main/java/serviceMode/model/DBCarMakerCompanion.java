/*
 * Returns the shared DBCarMakerSerializer instance through DBCarMaker's static Companion field.
 */
package serviceMode.model;

public final class DBCarMakerCompanion {

    public final U4.a_2 serializer() {
        return DBCarMakerSerializer.INSTANCE;
    }
}
