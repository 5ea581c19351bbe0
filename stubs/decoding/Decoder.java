package decoding;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** Stand-in for kotlinx.serialization.encoding.Decoder under a third name; see X4.Decoder. */
public class Decoder extends X4.Decoder {
    public Decoder(kotlinx.serialization.encoding.Decoder target) {
        super(target);
    }

    @Override
    public CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        return new CompositeDecoder(target.beginStructure(descriptor));
    }
}
