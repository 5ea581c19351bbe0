package serializers;

/** Stand-in for kotlinx.serialization.internal.StringSerializer under a fourth name. */
public final class TextSerializer extends Y4.DelegatingSerializer {
    public static final TextSerializer INSTANCE = new TextSerializer();

    private TextSerializer() {
        super(kotlinx.serialization.internal.StringSerializer.INSTANCE);
    }
}
