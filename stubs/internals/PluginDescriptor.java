package internals;

import kotlinx.serialization.internal.GeneratedSerializer;

/** Stand-in for kotlinx.serialization.internal.PluginGeneratedSerialDescriptor under a third name. */
public class PluginDescriptor extends Y4.e0_2 {
    public PluginDescriptor(String serialName, GeneratedSerializer generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
    }
}
