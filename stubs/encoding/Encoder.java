/*
 * Wraps a kotlinx encoder; beginStructure wraps each composite encoder it opens.
 */
package encoding;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

/** Stand-in for kotlinx.serialization.encoding.Encoder / CompositeEncoder under a third name; see a5.q_2. */
public class Encoder extends a5.q_2 {
    public Encoder(kotlinx.serialization.encoding.Encoder encoder) {
        super(encoder);
    }

    private Encoder(kotlinx.serialization.encoding.Encoder encoder, CompositeEncoder composite) {
        super(encoder, composite);
    }

    @Override
    public Encoder beginStructure(SerialDescriptor descriptor) {
        return new Encoder(encoder, encoder.beginStructure(descriptor));
    }
}
