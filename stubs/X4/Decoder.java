package X4;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** Stand-in for kotlinx.serialization.encoding.Decoder under a renamed package: holds the real decoder. */
public class Decoder {
    public final kotlinx.serialization.encoding.Decoder target;

    public Decoder(kotlinx.serialization.encoding.Decoder target) {
        this.target = target;
    }

    public CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        return new a_2(target.beginStructure(descriptor));
    }
}
