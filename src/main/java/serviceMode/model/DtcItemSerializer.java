/*
 * Converts DTCItem to and from a structured form with five optional string properties, code, type,
 * status, info and connection_type, at indices 0 to 4. Decoding builds a seen mask with one bit
 * per index and passes it to the DTCItem mask constructor; encoding writes each property only when
 * it has a value or output.y says so. Unlike DbOldDtcCodeSerializer, no property is flagged
 * required here.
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

public final class DtcItemSerializer implements E_2 {
    public static final DtcItemSerializer INSTANCE;
    public static final e0_2 descriptor;

    static {
        DtcItemSerializer dtcitemserializer = new DtcItemSerializer();
        INSTANCE = dtcitemserializer;
        // Index 4 is registered under the name connection_type, while the Java field it fills is
        // connectionType.
        e0_2 serialDescriptor = new e0_2("belvafen.sdprog.serviceMode.model.DTCItem", dtcitemserializer, 5);
        serialDescriptor.m("code", true);
        serialDescriptor.m("type", true);
        serialDescriptor.m("status", true);
        serialDescriptor.m("info", true);
        serialDescriptor.m("connection_type", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final U4.a_2[] c() {
        p0_2 stringSerializer = p0_2.a;
        // Five h.u-wrapped entries, one per index, matching the five true flags above.
        return new U4.a_2[]{h.u(stringSerializer), h.u(stringSerializer), h.u(stringSerializer), h.u(stringSerializer), h.u(stringSerializer)};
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
        String type = null;
        String status = null;
        String info = null;
        String connectionType = null;
        boolean readMore = true;
        int seen = 0;
        // The nested ifs act as a switch on the index: 0 to 4 store the value and set bit 1 <<
        // index, -1 ends the loop, anything else throws U4.o_2. Input with only code and status
        // gives seen = 1 | 4 = 5.
        while (readMore) {
            int index = input.t(serialDescriptor);
            if (index == -1) {
                readMore = false;
            } else {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index != 4) {
                                    throw new U4.o_2(index);
                                } else {
                                    connectionType = (String) input.A(serialDescriptor, 4, p0_2.a, connectionType);
                                    seen |= 16;
                                }
                            } else {
                                info = (String) input.A(serialDescriptor, 3, p0_2.a, info);
                                seen |= 8;
                            }
                        } else {
                            status = (String) input.A(serialDescriptor, 2, p0_2.a, status);
                            seen |= 4;
                        }
                    } else {
                        type = (String) input.A(serialDescriptor, 1, p0_2.a, type);
                        seen |= 2;
                    }
                } else {
                    code = (String) input.A(serialDescriptor, 0, p0_2.a, code);
                    seen |= 1;
                }
            }
        }
        // input.s closes the structure before DTCItem is built from the mask and the five values,
        // absent ones still null.
        input.s(serialDescriptor);
        return new DTCItem(seen, code, type, status, info, connectionType);
    }

    @Override
    public final void b(q_2 encoder, Object value) {
        DTCItem dtcitem = (DTCItem) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(dtcitem, "value");
        e0_2 serialDescriptor = descriptor;
        q_2 output = encoder.a(serialDescriptor);
        // With output.y false and every field null, nothing is written between opening the
        // structure and output.w.
        if (output.y(serialDescriptor) || dtcitem.code != null) {
            output.p(serialDescriptor, 0, p0_2.a, dtcitem.code);
        }
        if (output.y(serialDescriptor) || dtcitem.type != null) {
            output.p(serialDescriptor, 1, p0_2.a, dtcitem.type);
        }
        if (output.y(serialDescriptor) || dtcitem.status != null) {
            output.p(serialDescriptor, 2, p0_2.a, dtcitem.status);
        }
        if (output.y(serialDescriptor) || dtcitem.info != null) {
            output.p(serialDescriptor, 3, p0_2.a, dtcitem.info);
        }
        if (output.y(serialDescriptor) || dtcitem.connectionType != null) {
            output.p(serialDescriptor, 4, p0_2.a, dtcitem.connectionType);
        }
        output.w(serialDescriptor);
    }
}
