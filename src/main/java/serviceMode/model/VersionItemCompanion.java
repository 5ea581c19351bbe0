package serviceMode.model;

public final class VersionItemCompanion {

    public final U4.a_2 serializer() {
        // Always the same static VersionItemSerializer.INSTANCE object.
        return VersionItemSerializer.INSTANCE;
    }
}
