package app.model;

/**
 * Hands out the single shared OBDParameterSerializer instance.
 */
public final class OBDParameterCompanion {

    public final U4.a_2 serializer() {
        return OBDParameterSerializer.INSTANCE;
    }
}
