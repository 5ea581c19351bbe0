/*
 * Encodes and decodes DBModuleGroup against a four-element descriptor in which only key is
 * required. Encoding always writes key and skips a null optional or an empty moduleGroupName
 * unless output.y returns true. Decoding gathers values in any order into locals, records a
 * presence bit per element, and passes that mask to the DBModuleGroup constructor, which applies
 * the defaults.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import Y4.L_2;
import Y4.e0_2;
import Y4.p0_2;

public final class DBModuleGroupSerializer implements Y4.E_2 {
    public static final DBModuleGroupSerializer INSTANCE = new DBModuleGroupSerializer();
    public static final e0_2 descriptor;

    static {
        // This order fixes indexes 0 to 3 in b, c and a; the false flag on key matches the
        // required bit 1 checked by DBModuleGroup.
        e0_2 serialDesc = new e0_2("belvafen.sdprog.serviceMode.model.DBModuleGroup", INSTANCE, 4);
        serialDesc.m("key", false);
        serialDesc.m("position", true);
        serialDesc.m("makerGroup", true);
        serialDesc.m("moduleGroupName", true);
        descriptor = serialDesc;
    }

    @Override
    public final W4.g_2 d() {
        return descriptor;
    }

    @Override
    public final void b(a5.q_2 encoder, Object obj) {
        DBModuleGroup value = (DBModuleGroup) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        e0_2 serialDesc = descriptor;
        a5.q_2 output = encoder.a(serialDesc);
        output.v(serialDesc, 0, value.key);
        if (output.y(serialDesc) || value.position != null) {
            output.p(serialDesc, 1, L_2.a, value.position);
        }
        if (output.y(serialDesc) || value.makerGroup != null) {
            output.p(serialDesc, 2, p0_2.a, value.makerGroup);
        }
        // The empty string is the decode default, so the name is written only when it differs or
        // when output.y returns true.
        if (output.y(serialDesc) || !Intrinsics.areEqual(value.moduleGroupName, "")) {
            output.p(serialDesc, 3, p0_2.a, value.moduleGroupName);
        }
        output.w(serialDesc);
    }

    @Override
    public final U4.a_2[] c() {
        p0_2 stringSerializer = p0_2.a;
        // Has one entry per element index: key uses p0_2.a bare, and the other three are wrapped
        // by F4.h.u.
        return new U4.a_2[]{stringSerializer, F4.h.u(L_2.a), F4.h.u(stringSerializer), F4.h.u(stringSerializer)};
    }

    @Override
    public final Object a(X4.b_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        e0_2 serialDesc = descriptor;
        X4.a_2 input = decoder.b(serialDesc);
        String key = null;
        Integer position = null;
        String makerGroup = null;
        String moduleGroupName = null;
        int readMore = 1;
        // bit n is set once element n has been read
        int seen = 0;
        while (readMore != 0) {
            // -1 ends the loop, indexes 0 to 3 store their value and set bit 1, 2, 4 or 8, and any
            // other index throws U4.o_2.
            int index = input.t(serialDesc);
            if (index == -1) {
                readMore = 0;
            } else if (index == 0) {
                key = input.B(serialDesc, 0);
                seen |= 1;
            } else if (index == 1) {
                position = (Integer) input.A(serialDesc, 1, L_2.a, position);
                seen |= 2;
            } else if (index == 2) {
                makerGroup = (String) input.A(serialDesc, 2, p0_2.a, makerGroup);
                seen |= 4;
            } else {
                if (index != 3) {
                    throw new U4.o_2(index);
                }
                moduleGroupName = (String) input.A(serialDesc, 3, p0_2.a, moduleGroupName);
                seen |= 8;
            }
        }
        // Ends the structure before construction; a mask of 9, key and moduleGroupName, leaves
        // position and makerGroup null.
        input.s(serialDesc);
        return new DBModuleGroup(seen, key, position, makerGroup, moduleGroupName);
    }
}
