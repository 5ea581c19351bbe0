package Y4;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Stand-in for kotlinx.serialization.internal.GeneratedSerializer under a renamed package, as the
 * hand-expanded serializers implement it (with the renamed decoder / encoder types).
 */
public interface GeneratedSerializer extends kotlinx.serialization.internal.GeneratedSerializer, U4.KSerializer {
    Object deserialize(X4.Decoder decoder);

    void serialize(a5.q_2 encoder, Object value);

    @Override
    U4.KSerializer[] childSerializers();

    @Override
    W4.SerialDescriptor getDescriptor();

    @Override
    default Object deserialize(Decoder decoder) {
        return deserialize(new X4.Decoder(decoder));
    }

    @Override
    default void serialize(Encoder encoder, Object value) {
        serialize(new a5.q_2(encoder), value);
    }
}
