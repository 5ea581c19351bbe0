package Y4;

/** Stand-in for kotlinx.serialization.internal.IntSerializer under a renamed name (INSTANCE = the instance). */
public final class IntSerializer extends DelegatingSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();

    private IntSerializer() {
        super(kotlinx.serialization.internal.IntSerializer.INSTANCE);
    }
}
