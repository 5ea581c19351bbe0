/*
 * Converts OBDParameter to and from fifteen elements, any of which may be absent. Decoding
 * collects whatever indices arrive into locals and a presence mask. It then builds the object with
 * the empty constructor and sets each field from its local or its default. Encoding leaves out any
 * element still at its default unless the composite encoder's y check is true. The defaults used
 * on both sides must therefore agree for a round trip to restore an equal object.
 */
package app.model;

import Y4.D_2;
import Y4.E_2;
import Y4.L_2;
import Y4.e0_2;
import Y4.p0_2;

public final class OBDParameterSerializer implements E_2 {
    public static final OBDParameterSerializer INSTANCE;
    public static final e0_2 descriptor;

    static {
        // INSTANCE exists before the descriptor built from it.
        OBDParameterSerializer oBDParameterSerializer = new OBDParameterSerializer();
        INSTANCE = oBDParameterSerializer;
        e0_2 pluginGeneratedSerialDescriptor = new e0_2("belvafen.sdprog.model.OBDParameter", oBDParameterSerializer, 15);
        // Element indices run from mode at 0 to selected at 14, in the order of OBDParameter's
        // full constructor. Every name is added with true, unlike in LoginResponse and Monitor,
        // and a() supplies a default for every element.
        pluginGeneratedSerialDescriptor.m("mode", true);
        pluginGeneratedSerialDescriptor.m("pid", true);
        pluginGeneratedSerialDescriptor.m("byteCount", true);
        pluginGeneratedSerialDescriptor.m("minValue", true);
        pluginGeneratedSerialDescriptor.m("maxValue", true);
        pluginGeneratedSerialDescriptor.m("analogEnable", true);
        pluginGeneratedSerialDescriptor.m("valueFormat", true);
        pluginGeneratedSerialDescriptor.m("dataType", true);
        pluginGeneratedSerialDescriptor.m("shortName", true);
        pluginGeneratedSerialDescriptor.m("description", true);
        pluginGeneratedSerialDescriptor.m("unit", true);
        pluginGeneratedSerialDescriptor.m("value", true);
        pluginGeneratedSerialDescriptor.m("isActive", true);
        pluginGeneratedSerialDescriptor.m("order", true);
        pluginGeneratedSerialDescriptor.m("selected", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final U4.a_2[] c() {
        // Entry i matches element i. The six strings (0, 1, 8, 9, 10, 11) each get their own
        // F4.h.u wrapper. The int, float and boolean entries reuse L_2.a, D_2.a and Y4.f_2.a
        // without wrapping.
        p0_2 stringSerializer = p0_2.a;
        U4.a_2 nullable = F4.h.u(stringSerializer);
        U4.a_2 nullable2 = F4.h.u(stringSerializer);
        U4.a_2 nullable3 = F4.h.u(stringSerializer);
        U4.a_2 nullable4 = F4.h.u(stringSerializer);
        U4.a_2 nullable5 = F4.h.u(stringSerializer);
        U4.a_2 nullable6 = F4.h.u(stringSerializer);
        L_2 intSerializer = L_2.a;
        D_2 floatSerializer = D_2.a;
        Y4.f_2 booleanSerializer = Y4.f_2.a;
        return new U4.a_2[]{nullable, nullable2, intSerializer, floatSerializer, floatSerializer, booleanSerializer, intSerializer, intSerializer, nullable3, nullable4, nullable5, nullable6, booleanSerializer, intSerializer, booleanSerializer};
    }

    @Override
    public final W4.g_2 d() {
        return descriptor;
    }

    @Override
    public final Object a(X4.b_2 decoder) {
        e0_2 pluginGeneratedSerialDescriptor = descriptor;
        X4.a_2 compositeDecoder = decoder.b(pluginGeneratedSerialDescriptor);
        // Strings start null, numbers at 0 and booleans false. The encoder's skip checks use these
        // same values, as do the default branches below.
        String value = null;
        String unit = null;
        String description = null;
        String shortName = null;
        boolean reading = true;
        // one bit per element that was read; missing elements keep their defaults
        int mask = 0;
        String mode = null;
        String pid = null;
        int byteCount = 0;
        float minValue = 0.0f;
        float maxValue = 0.0f;
        boolean analogEnable = false;
        int valueFormat = 0;
        int dataType = 0;
        boolean isActive = false;
        int order = 0;
        boolean selected = false;
        while (reading) {
            // The bit for index i is 1 << i; for example, unit at 10 sets 1024. -1 ends the loop
            // and any index outside 0 to 14 throws U4.o_2. Strings come from A, which is given the
            // earlier value in case an index repeats; ints come from h, floats from e and booleans
            // from y.
            int index = compositeDecoder.t(pluginGeneratedSerialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    mode = (String) compositeDecoder.A(pluginGeneratedSerialDescriptor, 0, p0_2.a, mode);
                    mask |= 1;
                    break;
                case 1:
                    pid = (String) compositeDecoder.A(pluginGeneratedSerialDescriptor, 1, p0_2.a, pid);
                    mask |= 2;
                    break;
                case 2:
                    byteCount = compositeDecoder.h(pluginGeneratedSerialDescriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    minValue = compositeDecoder.e(pluginGeneratedSerialDescriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    maxValue = compositeDecoder.e(pluginGeneratedSerialDescriptor, 4);
                    mask |= 16;
                    break;
                case 5:
                    analogEnable = compositeDecoder.y(pluginGeneratedSerialDescriptor, 5);
                    mask |= 32;
                    break;
                case 6:
                    valueFormat = compositeDecoder.h(pluginGeneratedSerialDescriptor, 6);
                    mask |= 64;
                    break;
                case 7:
                    dataType = compositeDecoder.h(pluginGeneratedSerialDescriptor, 7);
                    mask |= 128;
                    break;
                case 8:
                    shortName = (String) compositeDecoder.A(pluginGeneratedSerialDescriptor, 8, p0_2.a, shortName);
                    mask |= 256;
                    break;
                case 9:
                    description = (String) compositeDecoder.A(pluginGeneratedSerialDescriptor, 9, p0_2.a, description);
                    mask |= 512;
                    break;
                case 10:
                    unit = (String) compositeDecoder.A(pluginGeneratedSerialDescriptor, 10, p0_2.a, unit);
                    mask |= 1024;
                    break;
                case 11:
                    value = (String) compositeDecoder.A(pluginGeneratedSerialDescriptor, 11, p0_2.a, value);
                    mask |= 2048;
                    break;
                case 12:
                    isActive = compositeDecoder.y(pluginGeneratedSerialDescriptor, 12);
                    mask |= 4096;
                    break;
                case 13:
                    order = compositeDecoder.h(pluginGeneratedSerialDescriptor, 13);
                    mask |= 8192;
                    break;
                case 14:
                    selected = compositeDecoder.y(pluginGeneratedSerialDescriptor, 14);
                    mask |= 16384;
                    break;
                default:
                    throw new U4.o_2(index);
            }
        }
        // The composite decoder is handed to s only after the last index and before any field is
        // set.
        compositeDecoder.s(pluginGeneratedSerialDescriptor);
        // No all-elements check runs here, unlike in LoginResponse and Monitor. An absent element
        // simply takes its default, so input with no elements yields an object equal to new
        // OBDParameter().
        OBDParameter oBDParameter = new OBDParameter();
        // Each test below picks the decoded local when its bit is set and the element's default
        // when it is clear.
        if ((mask & 1) == 0) {
            oBDParameter.mode = null;
        } else {
            oBDParameter.mode = mode;
        }
        if ((mask & 2) == 0) {
            oBDParameter.pid = null;
        } else {
            oBDParameter.pid = pid;
        }
        // For example, input holding only pid and byteCount 8 gives mask 2 | 4 = 6. pid and
        // byteCount then take the read values and every other field takes its default.
        if ((mask & 4) == 0) {
            oBDParameter.byteCount = 0;
        } else {
            oBDParameter.byteCount = byteCount;
        }
        if ((mask & 8) == 0) {
            oBDParameter.minValue = 0.0f;
        } else {
            oBDParameter.minValue = minValue;
        }
        if ((mask & 16) == 0) {
            oBDParameter.maxValue = 0.0f;
        } else {
            oBDParameter.maxValue = maxValue;
        }
        if ((mask & 32) == 0) {
            oBDParameter.analogEnable = false;
        } else {
            oBDParameter.analogEnable = analogEnable;
        }
        if ((mask & 64) == 0) {
            oBDParameter.valueFormat = 0;
        } else {
            oBDParameter.valueFormat = valueFormat;
        }
        if ((mask & 128) == 0) {
            oBDParameter.dataType = 0;
        } else {
            oBDParameter.dataType = dataType;
        }
        if ((mask & 256) == 0) {
            oBDParameter.shortName = null;
        } else {
            oBDParameter.shortName = shortName;
        }
        if ((mask & 512) == 0) {
            oBDParameter.description = null;
        } else {
            oBDParameter.description = description;
        }
        if ((mask & 1024) == 0) {
            oBDParameter.unit = null;
        } else {
            oBDParameter.unit = unit;
        }
        if ((mask & 2048) == 0) {
            oBDParameter.value = null;
        } else {
            oBDParameter.value = value;
        }
        // Bits 4096 and 16384 sit at the same positions as copy$default's 0x1000 and 0x4000, for
        // isActive and selected.
        if ((mask & 4096) == 0) {
            oBDParameter.isActive = false;
        } else {
            oBDParameter.isActive = isActive;
        }
        if ((mask & 8192) == 0) {
            oBDParameter.order = 0;
        } else {
            oBDParameter.order = order;
        }
        if ((mask & 16384) == 0) {
            oBDParameter.selected = false;
        } else {
            oBDParameter.selected = selected;
        }
        return oBDParameter;
    }

    @Override
    public final void b(a5.q_2 encoder, Object value) {
        OBDParameter oBDParameter = (OBDParameter) value;
        e0_2 pluginGeneratedSerialDescriptor = descriptor;
        // Elements are visited in index order. Each is written only when y(descriptor) is true or
        // its value differs from the default a() would supply.
        a5.q_2 compositeEncoder = encoder.a(pluginGeneratedSerialDescriptor);
        // elements holding their default value are written only when the encoder asks for defaults
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || oBDParameter.mode != null) {
            compositeEncoder.p(pluginGeneratedSerialDescriptor, 0, p0_2.a, oBDParameter.mode);
        }
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || oBDParameter.pid != null) {
            compositeEncoder.p(pluginGeneratedSerialDescriptor, 1, p0_2.a, oBDParameter.pid);
        }
        // For example, with y false, a byteCount of 0 is left out. a() then finds bit 4 clear and
        // restores 0, so the value survives the round trip.
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || oBDParameter.byteCount != 0) {
            compositeEncoder.m(2, oBDParameter.byteCount, pluginGeneratedSerialDescriptor);
        }
        // Float.compare makes -0.0f and NaN count as non-default, so both are written and only
        // +0.0f is skipped. The index goes to g before the value goes to i.
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || Float.compare(oBDParameter.minValue, 0.0f) != 0) {
            float minValue = oBDParameter.minValue;
            compositeEncoder.g(pluginGeneratedSerialDescriptor, 3);
            compositeEncoder.i(minValue);
        }
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || Float.compare(oBDParameter.maxValue, 0.0f) != 0) {
            float maxValue = oBDParameter.maxValue;
            compositeEncoder.g(pluginGeneratedSerialDescriptor, 4);
            compositeEncoder.i(maxValue);
        }
        // Booleans are written only when true or when y is true, since false is their default.
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || oBDParameter.analogEnable) {
            compositeEncoder.c(pluginGeneratedSerialDescriptor, 5, oBDParameter.analogEnable);
        }
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || oBDParameter.valueFormat != 0) {
            compositeEncoder.m(6, oBDParameter.valueFormat, pluginGeneratedSerialDescriptor);
        }
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || oBDParameter.dataType != 0) {
            compositeEncoder.m(7, oBDParameter.dataType, pluginGeneratedSerialDescriptor);
        }
        // A null string is left out unless y is true; any non-null string is written.
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || oBDParameter.shortName != null) {
            compositeEncoder.p(pluginGeneratedSerialDescriptor, 8, p0_2.a, oBDParameter.shortName);
        }
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || oBDParameter.description != null) {
            compositeEncoder.p(pluginGeneratedSerialDescriptor, 9, p0_2.a, oBDParameter.description);
        }
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || oBDParameter.unit != null) {
            compositeEncoder.p(pluginGeneratedSerialDescriptor, 10, p0_2.a, oBDParameter.unit);
        }
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || oBDParameter.value != null) {
            compositeEncoder.p(pluginGeneratedSerialDescriptor, 11, p0_2.a, oBDParameter.value);
        }
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || oBDParameter.isActive) {
            compositeEncoder.c(pluginGeneratedSerialDescriptor, 12, oBDParameter.isActive);
        }
        // order 0 is skipped like the other int defaults. A negative or positive order is always
        // written.
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || oBDParameter.order != 0) {
            compositeEncoder.m(13, oBDParameter.order, pluginGeneratedSerialDescriptor);
        }
        if (compositeEncoder.y(pluginGeneratedSerialDescriptor) || oBDParameter.selected) {
            compositeEncoder.c(pluginGeneratedSerialDescriptor, 14, oBDParameter.selected);
        }
        // w is called on the composite encoder after all fifteen checks have run, whichever
        // elements were written.
        compositeEncoder.w(pluginGeneratedSerialDescriptor);
    }
}
