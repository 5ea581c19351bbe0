package Y4;

/** Stand-in for kotlinx.serialization.internal.StringSerializer under a renamed name (INSTANCE = the instance). */
public final class StringSerializer extends DelegatingSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();

    private StringSerializer() {
        super(kotlinx.serialization.internal.StringSerializer.INSTANCE);
    }
}
