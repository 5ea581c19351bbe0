/*
 * A subclass of the real descriptor that adds no behaviour of its own.
 */
package Y4;

import kotlinx.serialization.internal.GeneratedSerializer;

/** Stand-in for kotlinx.serialization.internal.PluginGeneratedSerialDescriptor under a renamed package. */
public class PluginGeneratedSerialDescriptor extends e0_2 {
    public PluginGeneratedSerialDescriptor(String serialName, GeneratedSerializer generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
    }
}
