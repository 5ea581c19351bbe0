package internals;

/** Stand-in for kotlinx.serialization.internal.StringSerializer under a third name. */
public final class StringSerializer extends Y4.DelegatingSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();

    private StringSerializer() {
        super(kotlinx.serialization.internal.StringSerializer.INSTANCE);
    }
}
