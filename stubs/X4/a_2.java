/*
 * Short names that each hand one call to the wrapped decoder; the real interface's other element
 * decoders, such as long, double and char, have no short name here.
 */
package X4;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Stand-in for the R8 name of kotlinx.serialization.encoding.CompositeDecoder: t decodeElementIndex,
 * A decodeNullableSerializableElement, B decodeStringElement, h decodeIntElement,
 * y decodeBooleanElement, e decodeFloatElement, s endStructure.
 */
public class a_2 extends CompositeDecoder {
    public a_2(kotlinx.serialization.encoding.CompositeDecoder target) {
        super(target);
    }

    public final int t(SerialDescriptor descriptor) {
        return decodeElementIndex(descriptor);
    }

    public final Object A(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previous) {
        return decodeNullableSerializableElement(descriptor, index, deserializer, previous);
    }

    public final String B(SerialDescriptor descriptor, int index) {
        return decodeStringElement(descriptor, index);
    }

    public final int h(SerialDescriptor descriptor, int index) {
        return target.decodeIntElement(descriptor, index);
    }

    public final boolean y(SerialDescriptor descriptor, int index) {
        return target.decodeBooleanElement(descriptor, index);
    }

    public final float e(SerialDescriptor descriptor, int index) {
        return target.decodeFloatElement(descriptor, index);
    }

    public final void s(SerialDescriptor descriptor) {
        endStructure(descriptor);
    }
}
