/*
 * Converts DbOldDtcCode to and from a structured form, one indexed property per field. Indices 0
 * to 7 registered in the static block are also the decoder's switch cases, the encoder's write
 * positions and the bit positions of the DbOldDtcCode mask constructor. Decoding gathers values
 * and a seen mask and leaves the required-field check to that constructor; encoding always writes
 * code and lang and writes each optional field when it has a value or output.y says so.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import F4.h;
import W4.g_2;
import X4.a_2;
import X4.b_2;
import Y4.E_2;
import Y4.e0_2;
import Y4.p0_2;
import a5.q_2;

public final class DbOldDtcCodeSerializer implements E_2 {
    public static final DbOldDtcCodeSerializer INSTANCE;
    public static final e0_2 descriptor;

    static {
        // INSTANCE is assigned before the descriptor is built since the descriptor constructor
        // takes the serializer itself; its last argument 8 matches the eight m calls below.
        DbOldDtcCodeSerializer dbolddtccodeserializer = new DbOldDtcCodeSerializer();
        INSTANCE = dbolddtccodeserializer;
        e0_2 serialDescriptor = new e0_2("belvafen.sdprog.serviceMode.model.DBOldDTCCode", dbolddtccodeserializer, 8);
        // The second argument is false only for code and lang, the two properties whose bits 0 and
        // 7 the DbOldDtcCode mask constructor requires.
        serialDescriptor.m("code", false);
        serialDescriptor.m("name", true);
        serialDescriptor.m("causes", true);
        serialDescriptor.m("notes", true);
        serialDescriptor.m("whenDetected", true);
        serialDescriptor.m("symptoms", true);
        serialDescriptor.m("description", true);
        serialDescriptor.m("lang", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final U4.a_2[] c() {
        // Array positions follow the descriptor indices: positions 0 and 7 hold p0_2.a directly
        // and positions 1 to 6 wrap it with h.u, lining up with the two false flags above.
        p0_2 stringSerializer = p0_2.a;
        return new U4.a_2[]{stringSerializer, h.u(stringSerializer), h.u(stringSerializer), h.u(stringSerializer), h.u(stringSerializer), h.u(stringSerializer), h.u(stringSerializer), stringSerializer};
    }

    @Override
    public final g_2 d() {
        return descriptor;
    }

    @Override
    public final Object a(b_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        e0_2 serialDescriptor = descriptor;
        a_2 input = decoder.b(serialDescriptor);
        String code = null;
        String name = null;
        String causes = null;
        String notes = null;
        String whenDetected = null;
        String symptoms = null;
        String description = null;
        String lang = null;
        boolean readMore = true;
        int seen = 0;
        // Loops on input.t until it returns -1, storing each value at its index and setting bit 1
        // << index in seen; input holding code, notes and lang gives seen = 1 | 8 | 128 = 137. An
        // index outside 0 to 7 throws U4.o_2.
        while (readMore) {
            int index = input.t(serialDescriptor);
            switch (index) {
                case -1:
                    readMore = false;
                    continue;
                case 0:
                    code = input.B(serialDescriptor, 0);
                    seen |= 1;
                    continue;
                case 1:
                    name = (String) input.A(serialDescriptor, 1, p0_2.a, name);
                    seen |= 2;
                    continue;
                case 2:
                    causes = (String) input.A(serialDescriptor, 2, p0_2.a, causes);
                    seen |= 4;
                    continue;
                case 3:
                    notes = (String) input.A(serialDescriptor, 3, p0_2.a, notes);
                    seen |= 8;
                    continue;
                case 4:
                    whenDetected = (String) input.A(serialDescriptor, 4, p0_2.a, whenDetected);
                    seen |= 16;
                    continue;
                case 5:
                    symptoms = (String) input.A(serialDescriptor, 5, p0_2.a, symptoms);
                    seen |= 32;
                    continue;
                case 6:
                    description = (String) input.A(serialDescriptor, 6, p0_2.a, description);
                    seen |= 64;
                    continue;
                case 7:
                    lang = input.B(serialDescriptor, 7);
                    seen |= 128;
                    continue;
                default:
                    throw new U4.o_2(index);
            }
        }
        // input.s closes the structure before the object is built, so a missing code or lang is
        // only caught by the DbOldDtcCode constructor after reading finishes.
        input.s(serialDescriptor);
        return new DbOldDtcCode(seen, code, name, causes, notes, whenDetected, symptoms, description, lang);
    }

    @Override
    public final void b(q_2 encoder, Object value) {
        DbOldDtcCode dboldDtcCode = (DbOldDtcCode) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(dboldDtcCode, "value");
        e0_2 serialDescriptor = descriptor;
        q_2 output = encoder.a(serialDescriptor);
        output.v(serialDescriptor, 0, dboldDtcCode.code);
        // An optional field is skipped when null unless output.y(descriptor) returns true, in
        // which case it is written even as null.
        if (output.y(serialDescriptor) || dboldDtcCode.name != null) {
            output.p(serialDescriptor, 1, p0_2.a, dboldDtcCode.name);
        }
        if (output.y(serialDescriptor) || dboldDtcCode.causes != null) {
            output.p(serialDescriptor, 2, p0_2.a, dboldDtcCode.causes);
        }
        if (output.y(serialDescriptor) || dboldDtcCode.notes != null) {
            output.p(serialDescriptor, 3, p0_2.a, dboldDtcCode.notes);
        }
        if (output.y(serialDescriptor) || dboldDtcCode.whenDetected != null) {
            output.p(serialDescriptor, 4, p0_2.a, dboldDtcCode.whenDetected);
        }
        if (output.y(serialDescriptor) || dboldDtcCode.symptoms != null) {
            output.p(serialDescriptor, 5, p0_2.a, dboldDtcCode.symptoms);
        }
        if (output.y(serialDescriptor) || dboldDtcCode.description != null) {
            output.p(serialDescriptor, 6, p0_2.a, dboldDtcCode.description);
        }
        // lang goes last, keeping writes in index order 0 to 7, and output.w then ends the
        // structure.
        output.v(serialDescriptor, 7, dboldDtcCode.lang);
        output.w(serialDescriptor);
    }
}
