/*
 * Converts DtcCode values to and from the serialization library's encoder and decoder. The static
 * initializer builds the single INSTANCE and a descriptor of twelve optional elements whose order
 * fixes the indexes used everywhere: a list at 0, a nested DtcCode at 4 handled by this same
 * serializer, and strings elsewhere. deserialize gathers values in any order and tracks which
 * indexes arrived. It then fills a new DtcCode, giving absent elements an empty list or null.
 * serialize writes a field only when it differs from that default or the encoder asks for
 * defaults.
 */
package app.model;

import Y4.GeneratedSerializer;
import Y4.PluginGeneratedSerialDescriptor;
import Y4.StringSerializer;
import X4.CompositeDecoder;
import X4.Decoder;
import W4.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import U4.KSerializer;
import U4.UnknownFieldException;

import java.util.ArrayList;
import java.util.List;

public final class DtcCodeSerializer implements GeneratedSerializer {
    public static final DtcCodeSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        DtcCodeSerializer dtcCodeSerializer = new DtcCodeSerializer();
        INSTANCE = dtcCodeSerializer;
        // Adding or reordering any of the twelve elements means updating childSerializers, the
        // index cases in deserialize and serialize, and the bit values.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("belvafen.sdprog.model.DTCCode", dtcCodeSerializer, 12);
        // Every element is flagged optional, so input may omit any of them.
        pluginGeneratedSerialDescriptor.addElement("freezesParameters", true);
        pluginGeneratedSerialDescriptor.addElement("code", true);
        pluginGeneratedSerialDescriptor.addElement("mode", true);
        pluginGeneratedSerialDescriptor.addElement("modeDesc", true);
        pluginGeneratedSerialDescriptor.addElement("freezeFrame", true);
        pluginGeneratedSerialDescriptor.addElement("category", true);
        pluginGeneratedSerialDescriptor.addElement("name", true);
        pluginGeneratedSerialDescriptor.addElement("possibleCauses", true);
        pluginGeneratedSerialDescriptor.addElement("techNotes", true);
        pluginGeneratedSerialDescriptor.addElement("possibleSymptoms", true);
        pluginGeneratedSerialDescriptor.addElement("whenCodeDetected", true);
        pluginGeneratedSerialDescriptor.addElement("description", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Entries follow element order. Index 0 reuses the list serializer held in
        // DtcCode.childSerializers, and index 4 refers back to INSTANCE because freezeFrame is
        // itself a DtcCode. The other ten entries are strings.
        return new KSerializer[]{DtcCode.childSerializers[0], F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(INSTANCE), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        // This beginStructure is paired with the endStructure call after the loop.
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        // Only entry 0 of this array is used, for the list element.
        KSerializer[] kSerializerArr = DtcCode.childSerializers;
        // Bit mask of the elements read, where each bit value is 1 << index. Input with just code
        // and name gives i = 2 | 64 = 66.
        int i = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        String str9 = null;
        String str10 = null;
        // Holds the nested freezeFrame value, not the result; the result is dtcCode2 below.
        DtcCode dtcCode = null;
        // Holds the decoded list as an Object until it is cast while the result is filled.
        Object obj = null;
        boolean z = true;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
            // Indexes come in whatever order the input supplies them, not necessarily 0 to 11.
            switch (decodeElementIndex) {
                case -1:
                    // An index of -1 means no elements remain.
                    z = false;
                    break;
                case 0:
                    // Element 0 goes through decodeSerializableElement rather than the nullable
                    // variant used for the other elements.
                    obj = beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 0, kSerializerArr[0], obj);
                    i |= 1;
                    break;
                case 1:
                    str = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, StringSerializer.INSTANCE, str);
                    i |= 2;
                    break;
                case 2:
                    str2 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, str2);
                    i |= 4;
                    break;
                case 3:
                    str3 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, StringSerializer.INSTANCE, str3);
                    i |= 8;
                    break;
                case 4:
                    // Decoding recurses through INSTANCE, so a freeze frame can carry its own
                    // nested freezeFrame to any depth the input holds.
                    dtcCode = (DtcCode) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, INSTANCE, dtcCode);
                    i |= 16;
                    break;
                case 5:
                    str4 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, StringSerializer.INSTANCE, str4);
                    i |= 32;
                    break;
                case 6:
                    str5 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, StringSerializer.INSTANCE, str5);
                    i |= 64;
                    break;
                case 7:
                    str6 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, StringSerializer.INSTANCE, str6);
                    i |= 128;
                    break;
                case 8:
                    str7 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 8, StringSerializer.INSTANCE, str7);
                    i |= 256;
                    break;
                case 9:
                    str8 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 9, StringSerializer.INSTANCE, str8);
                    i |= 512;
                    break;
                case 10:
                    str9 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 10, StringSerializer.INSTANCE, str9);
                    i |= 1024;
                    break;
                case 11:
                    str10 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 11, StringSerializer.INSTANCE, str10);
                    i |= 2048;
                    break;
                default:
                    // Any index other than -1 to 11 aborts with UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        // The structure is closed only after all elements are read and before the result is built.
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        // Each of the twelve fields is assigned below, whether or not its element arrived.
        DtcCode dtcCode2 = new DtcCode(0);
        if ((i & 1) == 0) {
            // A missing list becomes a fresh empty ArrayList, the same value serialize treats as
            // the default, so an omitted list comes back empty.
            dtcCode2.freezesParameters = new ArrayList();
        } else {
            // The cast holds because element 0 was decoded with the list serializer.
            dtcCode2.freezesParameters = (List) obj;
        }
        if ((i & 2) == 0) {
            // Missing string elements fall back to null, which serialize also skips by default.
            dtcCode2.code = null;
        } else {
            dtcCode2.code = str;
        }
        if ((i & 4) == 0) {
            dtcCode2.mode = null;
        } else {
            dtcCode2.mode = str2;
        }
        if ((i & 8) == 0) {
            dtcCode2.modeDesc = null;
        } else {
            dtcCode2.modeDesc = str3;
        }
        if ((i & 16) == 0) {
            // A missing freeze frame stays null, so nesting in serialize stops at the first null
            // freezeFrame.
            dtcCode2.freezeFrame = null;
        } else {
            // Assigns the nested value decoded through INSTANCE, not the object being built.
            dtcCode2.freezeFrame = dtcCode;
        }
        if ((i & 32) == 0) {
            dtcCode2.category = null;
        } else {
            dtcCode2.category = str4;
        }
        if ((i & 64) == 0) {
            dtcCode2.name = null;
        } else {
            dtcCode2.name = str5;
        }
        if ((i & 128) == 0) {
            dtcCode2.possibleCauses = null;
        } else {
            dtcCode2.possibleCauses = str6;
        }
        if ((i & 256) == 0) {
            dtcCode2.techNotes = null;
        } else {
            dtcCode2.techNotes = str7;
        }
        if ((i & 512) == 0) {
            dtcCode2.possibleSymptoms = null;
        } else {
            dtcCode2.possibleSymptoms = str8;
        }
        if ((i & 1024) == 0) {
            dtcCode2.whenCodeDetected = null;
        } else {
            dtcCode2.whenCodeDetected = str9;
        }
        if ((i & 2048) == 0) {
            // Bit 2048 is element 11, the last one in the descriptor.
            dtcCode2.description = null;
        } else {
            dtcCode2.description = str10;
        }
        return dtcCode2;
    }

    @Override
    public final void serialize(a5.q_2 encoder, Object obj) {
        // Passing anything other than a DtcCode fails here with ClassCastException.
        DtcCode dtcCode = (DtcCode) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(dtcCode, "value");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        // Every element is written through this composite encoder, which endStructure closes at
        // the end.
        a5.q_2 beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        a5.q_2 compositeEncoder = beginStructure;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor2 = pluginGeneratedSerialDescriptor;
        DtcCodeCompanion companion = DtcCode.Companion;
        // This value is read once for element 0; the later checks ask the encoder again for each
        // element.
        boolean encodeDefaults = beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2);
        List freezesParameters = dtcCode.freezesParameters;
        // an empty list is the default and is skipped unless defaults are encoded
        if (encodeDefaults || !Intrinsics.areEqual(freezesParameters, new ArrayList())) {
            // Written with the same DtcCode.childSerializers[0] that deserialize reads with, so
            // the list format matches in both directions.
            compositeEncoder.encodeSerializableElement(pluginGeneratedSerialDescriptor2, 0, DtcCode.childSerializers[0], freezesParameters);
        }
        // Each string element is written only if it is non-null or the encoder wants defaults. A
        // null left out reads back as null.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2) || dtcCode.code != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor2, 1, StringSerializer.INSTANCE, dtcCode.code);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2) || dtcCode.mode != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor2, 2, StringSerializer.INSTANCE, dtcCode.mode);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2) || dtcCode.modeDesc != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor2, 3, StringSerializer.INSTANCE, dtcCode.modeDesc);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2) || dtcCode.freezeFrame != null) {
            // The nested freeze frame is encoded recursively with this serializer, one level for
            // each non-null freezeFrame.
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor2, 4, INSTANCE, dtcCode.freezeFrame);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2) || dtcCode.category != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor2, 5, StringSerializer.INSTANCE, dtcCode.category);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2) || dtcCode.name != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor2, 6, StringSerializer.INSTANCE, dtcCode.name);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2) || dtcCode.possibleCauses != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor2, 7, StringSerializer.INSTANCE, dtcCode.possibleCauses);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2) || dtcCode.techNotes != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor2, 8, StringSerializer.INSTANCE, dtcCode.techNotes);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2) || dtcCode.possibleSymptoms != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor2, 9, StringSerializer.INSTANCE, dtcCode.possibleSymptoms);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2) || dtcCode.whenCodeDetected != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor2, 10, StringSerializer.INSTANCE, dtcCode.whenCodeDetected);
        }
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor2) || dtcCode.description != null) {
            // Element 11, description, is the last one, and nothing else is written before the
            // structure closes.
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor2, 11, StringSerializer.INSTANCE, dtcCode.description);
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
