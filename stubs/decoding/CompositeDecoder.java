package decoding;

/** Stand-in for kotlinx.serialization.encoding.CompositeDecoder under a third name; see X4.CompositeDecoder. */
public class CompositeDecoder extends X4.CompositeDecoder {
    public CompositeDecoder(kotlinx.serialization.encoding.CompositeDecoder target) {
        super(target);
    }
}
