package Y4;

/** Stand-in for the R8 name of kotlinx.serialization.internal.ArrayListSerializer (the int is the merged class's kind). */
public class c_2 extends DelegatingSerializer {
    public c_2(kotlinx.serialization.KSerializer elementSerializer, int kind) {
        super(new kotlinx.serialization.internal.ArrayListSerializer(elementSerializer));
    }
}
