package serializers;

/** Stand-in for kotlinx.serialization.internal.ArrayListSerializer under a renamed name; see Y4.c_2. */
public final class CollectionSerializer extends Y4.c_2 {
    public CollectionSerializer(kotlinx.serialization.KSerializer elementSerializer, int kind) {
        super(elementSerializer, kind);
    }
}
