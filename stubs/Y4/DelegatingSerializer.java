package Y4;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Helper of the renamed kotlinx.serialization stand-ins: a serializer under one of the renamed
 * KSerializer types that hands every call on to a real kotlinx serializer.
 */
public class DelegatingSerializer implements serialization.Serializer {
    public final KSerializer target;

    public DelegatingSerializer(KSerializer target) {
        this.target = target;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return target.getDescriptor();
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return target.deserialize(decoder);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        target.serialize(encoder, value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DelegatingSerializer && ((DelegatingSerializer) other).target.equals(target);
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }
}
