/*
 * Converts DBDPFCode to and from an encoded form using a 21-element descriptor whose index order
 * fixes both each element's name and the bit it sets in the seen mask. a reads elements in
 * whatever order t reports them, keeps each in a local and in the mask, then hands all of them to
 * the mask-taking DBDPFCode constructor, which checks the required fields and applies defaults. b
 * writes driver and command unconditionally and writes the others only when y returns true or the
 * value differs from its default. c gives one element serializer per index, and d exposes the
 * descriptor.
 */
package serviceMode.model;

import Y4.E_2;
import Y4.L_2;
import Y4.e0_2;
import Y4.p0_2;
import kotlin.jvm.internal.Intrinsics;

public final class DBDPFCodeSerializer implements E_2 {
    /**
     * Declared before the static block so that the descriptor receives a non-null INSTANCE;
     * reversing the order would pass null.
     */
    public static final DBDPFCodeSerializer INSTANCE = new DBDPFCodeSerializer();
    public static final e0_2 descriptor;

    static {
        // The count 21 must match the number of m calls below. The flag is false only for driver
        // and command, the same two elements that the constructor's mask 6 requires; the index
        // order must stay in step with a, b, c and the constructor's bits.
        e0_2 desc = new e0_2("belvafen.sdprog.serviceMode.model.DBDPFCode", INSTANCE, 21);
        desc.m("id", true);
        desc.m("driver", false);
        desc.m("command", false);
        desc.m("bytePosition", true);
        desc.m("bytesLength", true);
        desc.m("unit", true);
        desc.m("header", true);
        desc.m("translationCode", true);
        desc.m("multiplier", true);
        desc.m("divider", true);
        desc.m("offset", true);
        desc.m("makerGroup", true);
        desc.m("mask", true);
        desc.m("min", true);
        desc.m("max", true);
        desc.m("function", true);
        desc.m("connectionType", true);
        desc.m("confirmCommand", true);
        desc.m("reversedAnswer", true);
        desc.m("calculatedValue", true);
        desc.m("name", true);
        descriptor = desc;
    }

    @Override
    public final Object a(X4.b_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        e0_2 desc = descriptor;
        X4.a_2 composite = decoder.b(desc);
        Integer id = null;
        String driver = null;
        String command = null;
        Double multiplier = null;
        Double divider = null;
        Double offset = null;
        String mask = null;
        String min = null;
        String max = null;
        String function = null;
        String connectionType = null;
        String confirmCommand = null;
        String makerGroup = null;
        String calculatedValue = null;
        Integer reversedAnswer = null;
        String translationCode = null;
        String header = null;
        String unit = null;
        String name = null;
        int seen = 0;
        int bytePosition = 0;
        int bytesLength = 0;
        boolean reading = true;
        // Loops until t returns -1, accepting indices in any order; for driver, command,
        // bytePosition and bytesLength, a repeated index overwrites the earlier value.
        while (reading) {
            int index = composite.t(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // Each case sets bit 1 << index (here 1 for index 0), the same bit the
                    // constructor tests.
                    seen |= 1;
                    id = (Integer) composite.A(desc, 0, L_2.a, id);
                    break;
                case 1:
                    driver = composite.B(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    command = composite.B(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    bytePosition = composite.h(desc, 3);
                    seen |= 8;
                    break;
                case 4:
                    bytesLength = composite.h(desc, 4);
                    seen |= 16;
                    break;
                case 5:
                    unit = (String) composite.A(desc, 5, p0_2.a, unit);
                    seen |= 32;
                    break;
                case 6:
                    header = (String) composite.A(desc, 6, p0_2.a, header);
                    seen |= 64;
                    break;
                case 7:
                    translationCode = (String) composite.A(desc, 7, p0_2.a, translationCode);
                    seen |= 128;
                    break;
                case 8:
                    multiplier = (Double) composite.A(desc, 8, Y4.u_2.a, multiplier);
                    seen |= 256;
                    break;
                case 9:
                    divider = (Double) composite.A(desc, 9, Y4.u_2.a, divider);
                    seen |= 512;
                    break;
                case 10:
                    offset = (Double) composite.A(desc, 10, Y4.u_2.a, offset);
                    seen |= 1024;
                    break;
                case 11:
                    makerGroup = (String) composite.A(desc, 11, p0_2.a, makerGroup);
                    seen |= 2048;
                    break;
                case 12:
                    mask = (String) composite.A(desc, 12, p0_2.a, mask);
                    seen |= 4096;
                    break;
                case 13:
                    min = (String) composite.A(desc, 13, p0_2.a, min);
                    seen |= 8192;
                    break;
                case 14:
                    max = (String) composite.A(desc, 14, p0_2.a, max);
                    seen |= 16384;
                    break;
                case 15:
                    function = (String) composite.A(desc, 15, p0_2.a, function);
                    seen |= 32768;
                    break;
                case 16:
                    connectionType = (String) composite.A(desc, 16, p0_2.a, connectionType);
                    seen |= 65536;
                    break;
                case 17:
                    confirmCommand = (String) composite.A(desc, 17, p0_2.a, confirmCommand);
                    seen |= 131072;
                    break;
                case 18:
                    reversedAnswer = (Integer) composite.A(desc, 18, L_2.a, reversedAnswer);
                    seen |= 262144;
                    break;
                case 19:
                    calculatedValue = (String) composite.A(desc, 19, p0_2.a, calculatedValue);
                    seen |= 524288;
                    break;
                case 20:
                    name = (String) composite.A(desc, 20, p0_2.a, name);
                    seen |= 1048576;
                    break;
                default:
                    // Any index outside 0 to 20, other than -1, stops decoding with U4.o_2
                    // carrying that index.
                    throw new U4.o_2(index);
            }
        }
        // Runs once the loop has seen -1 and before construction, so a required-field failure
        // surfaces afterwards, inside the constructor.
        composite.s(desc);
        return new DBDPFCode(seen, id, driver, command, bytePosition, bytesLength, unit, header, translationCode, multiplier, divider, offset, makerGroup, mask, min, max, function, connectionType, confirmCommand, reversedAnswer, calculatedValue, name);
    }

    @Override
    public final void b(a5.q_2 encoder, Object value) {
        DBDPFCode self = (DBDPFCode) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        e0_2 desc = descriptor;
        a5.q_2 composite = encoder.a(desc);
        // Every optional element follows this pattern: it is written when y(desc) is true or its
        // value is not the default. The defaults match the constructor's (null, or 1 at indices 3
        // and 4), so skipped elements decode back to the same values.
        if (composite.y(desc) || self.id != null) {
            composite.p(desc, 0, L_2.a, self.id);
        }
        composite.v(desc, 1, self.driver);
        composite.v(desc, 2, self.command);
        if (composite.y(desc) || self.bytePosition != 1) {
            composite.m(3, self.bytePosition, desc);
        }
        if (composite.y(desc) || self.bytesLength != 1) {
            composite.m(4, self.bytesLength, desc);
        }
        if (composite.y(desc) || self.unit != null) {
            composite.p(desc, 5, p0_2.a, self.unit);
        }
        if (composite.y(desc) || self.header != null) {
            composite.p(desc, 6, p0_2.a, self.header);
        }
        if (composite.y(desc) || self.translationCode != null) {
            composite.p(desc, 7, p0_2.a, self.translationCode);
        }
        if (composite.y(desc) || self.multiplier != null) {
            composite.p(desc, 8, Y4.u_2.a, self.multiplier);
        }
        if (composite.y(desc) || self.divider != null) {
            composite.p(desc, 9, Y4.u_2.a, self.divider);
        }
        if (composite.y(desc) || self.offset != null) {
            composite.p(desc, 10, Y4.u_2.a, self.offset);
        }
        if (composite.y(desc) || self.makerGroup != null) {
            composite.p(desc, 11, p0_2.a, self.makerGroup);
        }
        if (composite.y(desc) || self.mask != null) {
            composite.p(desc, 12, p0_2.a, self.mask);
        }
        if (composite.y(desc) || self.min != null) {
            composite.p(desc, 13, p0_2.a, self.min);
        }
        if (composite.y(desc) || self.max != null) {
            composite.p(desc, 14, p0_2.a, self.max);
        }
        if (composite.y(desc) || self.function != null) {
            composite.p(desc, 15, p0_2.a, self.function);
        }
        if (composite.y(desc) || self.connectionType != null) {
            composite.p(desc, 16, p0_2.a, self.connectionType);
        }
        if (composite.y(desc) || self.confirmCommand != null) {
            composite.p(desc, 17, p0_2.a, self.confirmCommand);
        }
        if (composite.y(desc) || self.reversedAnswer != null) {
            composite.p(desc, 18, L_2.a, self.reversedAnswer);
        }
        if (composite.y(desc) || self.calculatedValue != null) {
            composite.p(desc, 19, p0_2.a, self.calculatedValue);
        }
        if (composite.y(desc) || self.name != null) {
            composite.p(desc, 20, p0_2.a, self.name);
        }
        // Closes the composite write after all 21 indices have been considered.
        composite.w(desc);
    }

    @Override
    public final U4.a_2[] c() {
        L_2 intSerializer = L_2.a;
        U4.a_2 nullableId = F4.h.u(intSerializer);
        p0_2 stringSerializer = p0_2.a;
        U4.a_2 nullableUnit = F4.h.u(stringSerializer);
        U4.a_2 nullableHeader = F4.h.u(stringSerializer);
        U4.a_2 nullableTranslationCode = F4.h.u(stringSerializer);
        Y4.u_2 doubleSerializer = Y4.u_2.a;
        return new U4.a_2[]{nullableId, stringSerializer, stringSerializer, intSerializer, intSerializer, nullableUnit, nullableHeader, nullableTranslationCode, F4.h.u(doubleSerializer), F4.h.u(doubleSerializer), F4.h.u(doubleSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(intSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer)};
    }

    /**
     * Returns the same descriptor object that a and b use, built once in the static block.
     */
    @Override
    public final W4.g_2 d() {
        return descriptor;
    }
}
