/*
 * Converts Guid to and from a structure with one required string element, "guid", at index 0.
 * Decoding reads element indices until the decoder reports the end. It collects the value and a
 * bitmask of the elements seen, and leaves the presence check to Guid's constructor. Encoding
 * writes the single element. The static block builds the singleton and its descriptor together.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;
import decoding.CompositeDecoder;
import decoding.Decoder;

import encoding.Encoder;

import descriptors.SerialDescriptor;

import internals.GeneratedSerializer;
import internals.PluginDescriptor;
import internals.StringSerializer;

import serialization.Serializer;
import serialization.UnknownFieldException;

public final class GuidSerializer implements GeneratedSerializer {
    public static final GuidSerializer INSTANCE;
    public static final PluginDescriptor descriptor;
    
    static {
        GuidSerializer sdprogService = new GuidSerializer();
        INSTANCE = sdprogService;
        PluginDescriptor serialDescriptorImpl = new PluginDescriptor("belvafen.sdprog.manager.ApiManager.Guid", sdprogService, 1);
        // The false flag makes guid a required element, which is why decoding tracks it in the
        // mask.
        serialDescriptorImpl.addElement("guid", false);
        descriptor = serialDescriptorImpl;
    }
    
    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean decodeSequentially = true;
        int i = 0;
        String str = null;
        while (decodeSequentially) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            // -1 ends the structure; any index other than 0 is unknown and rejected.
            if (decodeElementIndex == -1) {
                decodeSequentially = false;
            } else if (decodeElementIndex != 0) {
                throw new UnknownFieldException(decodeElementIndex);
            } else {
                str = beginStructure.decodeStringElement(serialDescriptor, 0);
                // Input that contains guid ends with i = 1. Input without it leaves i = 0 and str
                // null, and the constructor then fails.
                i |= 1;
            }
        }
        // Closes the structure opened by beginStructure; this must follow the last element read.
        beginStructure.endStructure(serialDescriptor);
        return new Guid(str, i);
    }
    
    @Override
    public final void serialize(Encoder encoder, Object value) {
        Guid guid = (Guid) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(guid, "value");
        PluginDescriptor serialDescriptor = descriptor;
        Encoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeStringElement(serialDescriptor, 0, guid.guid);
        beginStructure.endStructure(serialDescriptor);
    }
    
    @Override
    public final Serializer[] childSerializers() {
        // One String serializer, matching the descriptor's single element.
        return new Serializer[]{StringSerializer.INSTANCE};
    }
    
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
