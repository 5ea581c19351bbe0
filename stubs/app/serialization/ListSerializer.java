package app.serialization;

/** Stand-in for kotlinx.serialization's list serializer under another renamed name (see Y4.c_2). */
public final class ListSerializer extends Y4.c_2 {
    public ListSerializer(kotlinx.serialization.KSerializer elementSerializer, int kind) {
        super(elementSerializer, kind);
    }
}
