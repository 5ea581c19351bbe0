/*
 * Serves DBDriverEngineSerializer.INSTANCE as the serializer for DBDriverEngine.
 */
package serviceMode.model;

public final class DBDriverEngineCompanion {
    public final U4.a_2 serializer() {
        return DBDriverEngineSerializer.INSTANCE;
    }
}
