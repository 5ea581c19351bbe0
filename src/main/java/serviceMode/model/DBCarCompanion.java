/*
 * Returns the shared DBCarSerializer instance through DBCar's static Companion field.
 */
package serviceMode.model;

public final class DBCarCompanion {

    public final U4.a_2 serializer() {
        return DBCarSerializer.INSTANCE;
    }
}
