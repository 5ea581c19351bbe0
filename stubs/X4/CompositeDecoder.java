/*
 * A class with only five of the real decoder's calls, each handed on unchanged, whereas the real
 * CompositeDecoder is an interface with many more members, such as the primitive element decoders
 * and decodeSequentially.
 */
package X4;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Stand-in for kotlinx.serialization.encoding.CompositeDecoder under a renamed package, as the
 * hand-expanded serializers call it: holds the real composite decoder and hands each call on.
 */
public class CompositeDecoder {
    public final kotlinx.serialization.encoding.CompositeDecoder target;

    public CompositeDecoder(kotlinx.serialization.encoding.CompositeDecoder target) {
        this.target = target;
    }

    public final int decodeElementIndex(SerialDescriptor descriptor) {
        return target.decodeElementIndex(descriptor);
    }

    public final Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previous) {
        return target.decodeSerializableElement(descriptor, index, deserializer, previous);
    }

    public final Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previous) {
        return target.decodeNullableSerializableElement(descriptor, index, deserializer, previous);
    }

    public final String decodeStringElement(SerialDescriptor descriptor, int index) {
        return target.decodeStringElement(descriptor, index);
    }

    public final void endStructure(SerialDescriptor descriptor) {
        target.endStructure(descriptor);
    }
}
