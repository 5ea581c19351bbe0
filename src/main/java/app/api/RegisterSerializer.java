/*
 * Converts Register to and from a structure with two required string elements: "name" at index 0
 * and "guid" at index 1. Decoding reads indices until -1, in any order. It stores each value, sets
 * bit 1 for name and bit 2 for guid, and lets Register's constructor reject a mask that lacks
 * either. Encoding writes name, then guid.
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

public final class RegisterSerializer implements GeneratedSerializer {
    public static final RegisterSerializer INSTANCE;
    public static final PluginDescriptor descriptor;
    
    static {
        RegisterSerializer sdprogService = new RegisterSerializer();
        INSTANCE = sdprogService;
        PluginDescriptor serialDescriptorImpl = new PluginDescriptor("belvafen.sdprog.manager.ApiManager.Register", sdprogService, 2);
        serialDescriptorImpl.addElement("name", false);
        // The order of insertion fixes the indices that deserialize, serialize and
        // childSerializers all rely on.
        serialDescriptorImpl.addElement("guid", false);
        descriptor = serialDescriptorImpl;
    }
    
    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean decodeSequentially = true;
        String str = null;
        int i = 0;
        String str2 = null;
        while (decodeSequentially) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == -1) {
                decodeSequentially = false;
            } else if (decodeElementIndex != 0) {
                // Only indices 0 and 1 exist; anything else is unknown.
                if (decodeElementIndex != 1) {
                    throw new UnknownFieldException(decodeElementIndex);
                }
                // Index 1 is guid and is kept in str; name, at index 0, goes to str2.
                str = beginStructure.decodeStringElement(serialDescriptor, 1);
                i |= 2;
            } else {
                str2 = beginStructure.decodeStringElement(serialDescriptor, 0);
                i |= 1;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Passed as (mask, name, guid). Input with only guid leaves i = 2 and the constructor
        // fails; input with both elements gives i = 3.
        return new Register(i, str2, str);
    }
    
    @Override
    public final void serialize(Encoder encoder, Object value) {
        Register register = (Register) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(register, "value");
        PluginDescriptor serialDescriptor = descriptor;
        Encoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeStringElement(serialDescriptor, 0, register.name);
        beginStructure.encodeStringElement(serialDescriptor, 1, register.guid);
        beginStructure.endStructure(serialDescriptor);
    }
    
    @Override
    public final Serializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Two String serializers, one per element, in index order.
        return new Serializer[]{stringSerializer, stringSerializer};
    }
    
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
