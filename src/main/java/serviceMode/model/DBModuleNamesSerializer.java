/*
 * Encodes and decodes DBModuleNames against a seven-element descriptor that uses snake case for
 * maker_group and connection_type. Only id is optional: it is skipped on output when null unless
 * output.y returns true, while the other six are always written. Decoding reads elements in the
 * order input.t returns them and builds a presence mask. The required-element check is left to the
 * DBModuleNames mask constructor.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import Y4.L_2;
import Y4.e0_2;
import Y4.p0_2;

public final class DBModuleNamesSerializer implements Y4.E_2 {
    public static final DBModuleNamesSerializer INSTANCE = new DBModuleNamesSerializer();
    public static final e0_2 descriptor;

    static {
        // Indexes 0 to 6 follow this order; id alone is flagged true, which matches the required
        // mask 126 that covers the other six.
        e0_2 serialDesc = new e0_2("belvafen.sdprog.serviceMode.model.DBModuleNames", INSTANCE, 7);
        serialDesc.m("id", true);
        serialDesc.m("code", false);
        serialDesc.m("lang", false);
        serialDesc.m("name", false);
        serialDesc.m("maker_group", false);
        serialDesc.m("connection_type", false);
        serialDesc.m("module_type", false);
        descriptor = serialDesc;
    }

    @Override
    public final W4.g_2 d() {
        return descriptor;
    }

    @Override
    public final void b(a5.q_2 encoder, Object obj) {
        DBModuleNames value = (DBModuleNames) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        e0_2 serialDesc = descriptor;
        a5.q_2 output = encoder.a(serialDesc);
        // An omitted id leaves bit 1 clear on decode, so the field comes back null.
        if (output.y(serialDesc) || value.id != null) {
            output.p(serialDesc, 0, L_2.a, value.id);
        }
        // code and lang go through output.v, while the four later elements go through output.p
        // with p0_2.a, following the same split that c makes between bare and F4.h.u-wrapped
        // entries.
        output.v(serialDesc, 1, value.code);
        output.v(serialDesc, 2, value.lang);
        p0_2 stringSerializer = p0_2.a;
        // Written unconditionally, even when null, because the decoder's mask check needs elements
        // 3 to 6 to be present.
        output.p(serialDesc, 3, stringSerializer, value.name);
        output.p(serialDesc, 4, stringSerializer, value.makerGroup);
        output.p(serialDesc, 5, stringSerializer, value.connectionType);
        output.p(serialDesc, 6, stringSerializer, value.module_type);
        output.w(serialDesc);
    }

    @Override
    public final U4.a_2[] c() {
        // Entry order must match the element indexes: id and the last four are wrapped by F4.h.u,
        // and code and lang are not.
        U4.a_2 idSerializer = F4.h.u(L_2.a);
        p0_2 stringSerializer = p0_2.a;
        return new U4.a_2[]{idSerializer, stringSerializer, stringSerializer, F4.h.u(stringSerializer),
                F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer)};
    }

    @Override
    public final Object a(X4.b_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        e0_2 serialDesc = descriptor;
        X4.a_2 input = decoder.b(serialDesc);
        Integer id = null;
        String code = null;
        String lang = null;
        String name = null;
        String makerGroup = null;
        String connectionType = null;
        String moduleType = null;
        int readMore = 1;
        // bit n is set once element n has been read
        int seen = 0;
        while (readMore != 0) {
            // Each index from 0 to 6 stores its value and sets bit 1 << index, so a full record
            // ends with seen = 127; -1 stops the loop and any other index throws U4.o_2.
            int index = input.t(serialDesc);
            switch (index) {
                case -1:
                    readMore = 0;
                    continue;
                case 0:
                    id = (Integer) input.A(serialDesc, 0, L_2.a, id);
                    seen |= 1;
                    continue;
                case 1:
                    code = input.B(serialDesc, 1);
                    seen |= 2;
                    continue;
                case 2:
                    lang = input.B(serialDesc, 2);
                    seen |= 4;
                    continue;
                case 3:
                    name = (String) input.A(serialDesc, 3, p0_2.a, name);
                    seen |= 8;
                    continue;
                case 4:
                    makerGroup = (String) input.A(serialDesc, 4, p0_2.a, makerGroup);
                    seen |= 16;
                    continue;
                case 5:
                    connectionType = (String) input.A(serialDesc, 5, p0_2.a, connectionType);
                    seen |= 32;
                    continue;
                case 6:
                    moduleType = (String) input.A(serialDesc, 6, p0_2.a, moduleType);
                    seen |= 64;
                    continue;
                default:
                    throw new U4.o_2(index);
            }
        }
        // Finishes the structure before the mask constructor runs its required-element check.
        input.s(serialDesc);
        return new DBModuleNames(seen, id, code, lang, name, makerGroup, connectionType, moduleType);
    }
}
