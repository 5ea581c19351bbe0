package internals;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** Stand-in for kotlinx.serialization.internal.GeneratedSerializer under a third name; see Y4.GeneratedSerializer. */
public interface GeneratedSerializer extends kotlinx.serialization.internal.GeneratedSerializer, serialization.Serializer {
    Object deserialize(decoding.Decoder decoder);

    void serialize(encoding.Encoder encoder, Object value);

    @Override
    serialization.Serializer[] childSerializers();

    @Override
    descriptors.SerialDescriptor getDescriptor();

    /**
     * Unlike the library, defaults wrap kotlinx decoders and encoders for the app-side overloads.
     */
    @Override
    default Object deserialize(Decoder decoder) {
        return deserialize(new decoding.Decoder(decoder));
    }

    @Override
    default void serialize(Encoder encoder, Object value) {
        serialize(new encoding.Encoder(encoder), value);
    }
}
