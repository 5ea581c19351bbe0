package X4;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** Stand-in for the R8 name of kotlinx.serialization.encoding.Decoder: b = beginStructure. */
public class b_2 extends Decoder {
    public b_2(kotlinx.serialization.encoding.Decoder target) {
        super(target);
    }

    public final a_2 b(SerialDescriptor descriptor) {
        return new a_2(target.beginStructure(descriptor));
    }
}
