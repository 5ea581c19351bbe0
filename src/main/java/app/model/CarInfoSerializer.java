/*
 * Converts CarInfo to and from the serialization library's encoder and decoder. The static
 * initializer builds the single INSTANCE and a descriptor whose three elements fix indexes 0 to 2.
 * childSerializers, deserialize and serialize all use those same indexes. deserialize gathers
 * values in whatever order the decoder reports them, then copies them into a fresh CarInfo.
 * serialize writes only non-null fields, unless the encoder asks for defaults.
 */
package app.model;

import Y4.GeneratedSerializer;
import Y4.IntSerializer;
import Y4.PluginGeneratedSerialDescriptor;
import Y4.StringSerializer;
import X4.CompositeDecoder;
import X4.Decoder;
import W4.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import U4.KSerializer;
import U4.UnknownFieldException;

public final class CarInfoSerializer implements GeneratedSerializer {
    public static final CarInfoSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        CarInfoSerializer carInfoSerializer = new CarInfoSerializer();
        INSTANCE = carInfoSerializer;
        // The element count of 3 must match the addElement calls below and the indexes handled in
        // both directions.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("belvafen.sdprog.model.CarInfo", carInfoSerializer, 3);
        // The true flag marks each element optional, so input may leave any of them out.
        pluginGeneratedSerialDescriptor.addElement("vin", true);
        pluginGeneratedSerialDescriptor.addElement("protocolName", true);
        pluginGeneratedSerialDescriptor.addElement("obdMode", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Entries must line up with element indexes: two strings, then an int.
        return new KSerializer[]{F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(IntSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        // Bit mask of the elements read, with 1 for vin, 2 for protocolName and 4 for obdMode.
        // Input carrying only obdMode leaves i = 4.
        int i = 0;
        String str = null;
        String str2 = null;
        Object obj = null;
        boolean z = true;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
            // An index of -1 means no elements remain, which ends the loop.
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                str = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, StringSerializer.INSTANCE, str);
                i |= 1;
            } else if (decodeElementIndex == 1) {
                str2 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, StringSerializer.INSTANCE, str2);
                i |= 2;
            } else if (decodeElementIndex == 2) {
                obj = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, IntSerializer.INSTANCE, obj);
                i |= 4;
            } else {
                // Any index other than -1 to 2 aborts with UnknownFieldException.
                throw new UnknownFieldException(decodeElementIndex);
            }
        }
        // The structure is closed once every element has been read and before the result is built.
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        CarInfo carInfo = new CarInfo(0);
        // An element missing from the input leaves its field null, the same value the constructors
        // give.
        if ((i & 1) == 0) {
            carInfo.vin = null;
        } else {
            carInfo.vin = str;
        }
        if ((i & 2) == 0) {
            carInfo.protocolName = null;
        } else {
            carInfo.protocolName = str2;
        }
        if ((i & 4) == 0) {
            carInfo.obdMode = null;
        } else {
            // The cast holds because obj was decoded with IntSerializer.
            carInfo.obdMode = (Integer) obj;
        }
        return carInfo;
    }

    @Override
    public final void serialize(a5.q_2 encoder, Object obj) {
        CarInfo carInfo = (CarInfo) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(carInfo, "value");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        a5.q_2 beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        a5.q_2 compositeEncoder = beginStructure;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor2 = pluginGeneratedSerialDescriptor;
        // Null is the default for all three elements, so a null that is skipped here still reads
        // back as null.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2) || carInfo.vin != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor2, 0, StringSerializer.INSTANCE, carInfo.vin);
        }
        if (compositeEncoder.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2) || carInfo.protocolName != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor2, 1, StringSerializer.INSTANCE, carInfo.protocolName);
        }
        if (compositeEncoder.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2) || carInfo.obdMode != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor2, 2, IntSerializer.INSTANCE, carInfo.obdMode);
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
