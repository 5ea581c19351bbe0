package a5;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Stand-in for the R8 name of the JSON streaming encoder, used by the hand-expanded serializers
 * both as Encoder and as CompositeEncoder: holds the real encoder (and, after beginStructure, the
 * real composite encoder) and hands each call on. R8 names: a beginStructure,
 * y shouldEncodeElementDefault, p encodeNullableSerializableElement, v encodeStringElement,
 * m encodeIntElement, c encodeBooleanElement, g + i encodeFloatElement, w endStructure.
 */
public class q_2 {
    public final Encoder encoder;
    public final CompositeEncoder composite;
    private int pendingIndex = -1;
    private SerialDescriptor pendingDescriptor;

    public q_2(Encoder encoder) {
        this(encoder, null);
    }

    protected q_2(Encoder encoder, CompositeEncoder composite) {
        this.encoder = encoder;
        this.composite = composite;
    }

    public q_2 beginStructure(SerialDescriptor descriptor) {
        return new q_2(encoder, encoder.beginStructure(descriptor));
    }

    public final q_2 a(SerialDescriptor descriptor) {
        return beginStructure(descriptor);
    }

    /** The streaming encoder's answer does not depend on the element, so the first one is asked. */
    public final boolean shouldEncodeElementDefault(SerialDescriptor descriptor) {
        return composite.shouldEncodeElementDefault(descriptor, 0);
    }

    public final boolean y(SerialDescriptor descriptor) {
        return shouldEncodeElementDefault(descriptor);
    }

    public final void encodeSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value) {
        composite.encodeSerializableElement(descriptor, index, serializer, value);
    }

    public final void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value) {
        composite.encodeNullableSerializableElement(descriptor, index, serializer, value);
    }

    public final void p(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value) {
        encodeNullableSerializableElement(descriptor, index, serializer, value);
    }

    public final void encodeStringElement(SerialDescriptor descriptor, int index, String value) {
        composite.encodeStringElement(descriptor, index, value);
    }

    public final void v(SerialDescriptor descriptor, int index, String value) {
        encodeStringElement(descriptor, index, value);
    }

    public final void m(int index, int value, SerialDescriptor descriptor) {
        composite.encodeIntElement(descriptor, index, value);
    }

    public final void c(SerialDescriptor descriptor, int index, boolean value) {
        composite.encodeBooleanElement(descriptor, index, value);
    }

    /** First half of an inlined encodeFloatElement: remembers the element; i writes the value. */
    public final void g(SerialDescriptor descriptor, int index) {
        pendingDescriptor = descriptor;
        pendingIndex = index;
    }

    public final void i(float value) {
        composite.encodeFloatElement(pendingDescriptor, pendingIndex, value);
    }

    public final void endStructure(SerialDescriptor descriptor) {
        composite.endStructure(descriptor);
    }

    public final void w(SerialDescriptor descriptor) {
        endStructure(descriptor);
    }
}
