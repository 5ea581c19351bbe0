/*
 * A subclass of the real descriptor; m is addElement, with isOptional always given explicitly.
 */
package Y4;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** Stand-in for the R8 name of kotlinx.serialization.internal.PluginGeneratedSerialDescriptor: m = addElement. */
public class e0_2 extends PluginGeneratedSerialDescriptor implements descriptors.SerialDescriptor {
    public e0_2(String serialName, GeneratedSerializer generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
    }

    public final void m(String name, boolean isOptional) {
        addElement(name, isOptional);
    }
}
