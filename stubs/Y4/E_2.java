package Y4;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Stand-in for the R8 name of kotlinx.serialization.internal.GeneratedSerializer: a deserialize,
 * b serialize, c childSerializers, d getDescriptor. The real runtime calls the real names, which
 * hand on to these.
 */
public interface E_2 extends kotlinx.serialization.internal.GeneratedSerializer, U4.a_2 {
    Object a(X4.b_2 decoder);

    void b(a5.q_2 encoder, Object value);

    U4.a_2[] c();

    W4.g_2 d();

    @Override
    default Object deserialize(Decoder decoder) {
        return a(new X4.b_2(decoder));
    }

    @Override
    default void serialize(Encoder encoder, Object value) {
        b(new a5.q_2(encoder), value);
    }

    @Override
    default KSerializer[] childSerializers() {
        return c();
    }

    @Override
    default SerialDescriptor getDescriptor() {
        return d();
    }
}
