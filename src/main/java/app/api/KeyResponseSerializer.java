/*
 * Converts KeyResponse to and from a structure with one element, "key", at index 0, whose value
 * may be null. It uses the same loop as the other serializers here: it reads indices until -1 and
 * marks the elements seen in a bitmask. The value is read and written through the nullable String
 * serializer, so null survives both ways. The static block creates the singleton and descriptor
 * together.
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

import builtins.BuiltinSerializers;

public final class KeyResponseSerializer implements GeneratedSerializer {
    public static final KeyResponseSerializer INSTANCE;
    public static final PluginDescriptor descriptor;
    
    static {
        KeyResponseSerializer sdprogService = new KeyResponseSerializer();
        INSTANCE = sdprogService;
        PluginDescriptor serialDescriptorImpl = new PluginDescriptor("belvafen.sdprog.manager.ApiManager.KeyResponse", sdprogService, 1);
        // Required but nullable: the element must be present, though it may hold null.
        serialDescriptorImpl.addElement("key", false);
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
            // -1 marks the end of input; any index other than 0 is rejected.
            if (decodeElementIndex == -1) {
                decodeSequentially = false;
            } else if (decodeElementIndex != 0) {
                throw new UnknownFieldException(decodeElementIndex);
            } else {
                // The value read so far is passed in, so a repeated key element gives the decoder
                // the earlier value. Reading a null still sets bit 0.
                str = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, str);
                i |= 1;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        return new KeyResponse(str, i);
    }
    
    @Override
    public final void serialize(Encoder encoder, Object value) {
        KeyResponse keyResponse = (KeyResponse) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(keyResponse, "value");
        PluginDescriptor serialDescriptor = descriptor;
        Encoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, keyResponse.key);
        beginStructure.endStructure(serialDescriptor);
    }
    
    @Override
    public final Serializer[] childSerializers() {
        // Must stay nullable to match how serialize and deserialize handle the element.
        return new Serializer[]{BuiltinSerializers.nullable(StringSerializer.INSTANCE)};
    }
    
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
