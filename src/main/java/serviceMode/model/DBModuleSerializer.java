/*
 * Encodes and decodes DBModule against a fourteen-element descriptor in which header and module
 * are required and the rest optional. On output, an optional element is skipped when it holds its
 * default (null, or false for isEngine) unless output.y returns true. header and module are always
 * written. On input, values arrive in whatever order input.t gives, a bitmask records which ones
 * were seen, and the DBModule mask constructor applies the required check and the defaults. The
 * engines list uses slot 12 of DBModule.childSerializers in b, c and a alike.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import Y4.L_2;
import Y4.e0_2;
import Y4.p0_2;

import java.util.List;

public final class DBModuleSerializer implements Y4.E_2 {
    public static final DBModuleSerializer INSTANCE = new DBModuleSerializer();
    public static final e0_2 descriptor;

    static {
        // Positions here are the indexes used by every other method and the bit positions in the
        // decode mask: id is index 0 and bit 1, and name is index 13 and bit 8192. Only header and
        // module carry false, which matches the required mask 24.
        e0_2 serialDesc = new e0_2("belvafen.sdprog.serviceMode.model.DBModule", INSTANCE, 14);
        serialDesc.m("id", true);
        serialDesc.m("carId", true);
        serialDesc.m("can", true);
        serialDesc.m("header", false);
        serialDesc.m("module", false);
        serialDesc.m("makerGroup", true);
        serialDesc.m("moduleGroup", true);
        serialDesc.m("connectionType", true);
        serialDesc.m("alternateHeader", true);
        serialDesc.m("readHeader", true);
        serialDesc.m("isEngine", true);
        serialDesc.m("sdAlternate", true);
        serialDesc.m("engines", true);
        serialDesc.m("name", true);
        descriptor = serialDesc;
    }

    @Override
    public final W4.g_2 d() {
        return descriptor;
    }

    @Override
    public final void b(a5.q_2 encoder, Object obj) {
        DBModule value = (DBModule) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        e0_2 serialDesc = descriptor;
        a5.q_2 output = encoder.a(serialDesc);
        DBModuleCompanion companion = DBModule.Companion;
        // Each optional element follows one pattern: if output.y returns true the value is
        // written, otherwise only a non-null value is written, and an omitted one decodes back to
        // null.
        if (output.y(serialDesc) || value.id != null) {
            output.p(serialDesc, 0, L_2.a, value.id);
        }
        if (output.y(serialDesc) || value.carId != null) {
            output.p(serialDesc, 1, L_2.a, value.carId);
        }
        if (output.y(serialDesc) || value.can != null) {
            output.p(serialDesc, 2, L_2.a, value.can);
        }
        // Neither has a skip test, since decoding without them fails the mask check in DBModule.
        output.v(serialDesc, 3, value.header);
        output.v(serialDesc, 4, value.module);
        if (output.y(serialDesc) || value.makerGroup != null) {
            output.p(serialDesc, 5, p0_2.a, value.makerGroup);
        }
        if (output.y(serialDesc) || value.moduleGroup != null) {
            output.p(serialDesc, 6, p0_2.a, value.moduleGroup);
        }
        if (output.y(serialDesc) || value.connectionType != null) {
            output.p(serialDesc, 7, p0_2.a, value.connectionType);
        }
        if (output.y(serialDesc) || value.alternateHeader != null) {
            output.p(serialDesc, 8, p0_2.a, value.alternateHeader);
        }
        if (output.y(serialDesc) || value.readHeader != null) {
            output.p(serialDesc, 9, p0_2.a, value.readHeader);
        }
        // isEngine defaults to false, so only a different value is written
        if (output.y(serialDesc) || !Intrinsics.areEqual(value.isEngine, Boolean.FALSE)) {
            output.p(serialDesc, 10, Y4.f_2.a, value.isEngine);
        }
        if (output.y(serialDesc) || value.sdAlternate != null) {
            output.p(serialDesc, 11, p0_2.a, value.sdAlternate);
        }
        if (output.y(serialDesc) || value.engines != null) {
            // Written with slot 12 of childSerializers, the same entry the decoder reads, so
            // changing that slot affects both directions.
            output.p(serialDesc, 12, DBModule.childSerializers[12], value.engines);
        }
        if (output.y(serialDesc) || value.name != null) {
            output.p(serialDesc, 13, p0_2.a, value.name);
        }
        output.w(serialDesc);
    }

    @Override
    public final U4.a_2[] c() {
        // Entries must line up with the descriptor indexes: header and module use p0_2.a bare, the
        // twelve optional elements are wrapped in F4.h.u, and isEngine's entry wraps Y4.f_2.a.
        U4.a_2[] serializers = DBModule.childSerializers;
        L_2 intSerializer = L_2.a;
        U4.a_2 idSerializer = F4.h.u(intSerializer);
        U4.a_2 carIdSerializer = F4.h.u(intSerializer);
        U4.a_2 canSerializer = F4.h.u(intSerializer);
        p0_2 stringSerializer = p0_2.a;
        return new U4.a_2[]{idSerializer, carIdSerializer, canSerializer, stringSerializer, stringSerializer,
                F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer),
                F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(Y4.f_2.a), F4.h.u(stringSerializer),
                F4.h.u(serializers[12]), F4.h.u(stringSerializer)};
    }

    @Override
    public final Object a(X4.b_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        e0_2 serialDesc = descriptor;
        X4.a_2 input = decoder.b(serialDesc);
        U4.a_2[] serializers = DBModule.childSerializers;
        // Every local starts null, so an element that is never read reaches the constructor as
        // null, and its clear mask bit selects the default there.
        String alternateHeader = null;
        String sdAlternate = null;
        Boolean isEngine = null;
        String readHeader = null;
        Integer id = null;
        Integer carId = null;
        Integer can = null;
        String name = null;
        List engines = null;
        String makerGroup = null;
        String moduleGroup = null;
        String connectionType = null;
        String module = null;
        String header = null;
        // bit n is set once element n has been read
        int seen = 0;
        int readMore = 1;
        // Each index n from 0 to 13 stores its value and sets bit 1 << n, so index 10 sets 1024;
        // -1 stops the loop and an unknown index throws U4.o_2.
        while (readMore != 0) {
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
                    carId = (Integer) input.A(serialDesc, 1, L_2.a, carId);
                    seen |= 2;
                    // break leaves only the switch, so the loop carries on exactly as it does
                    // after continue in the earlier cases.
                    break;
                case 2:
                    can = (Integer) input.A(serialDesc, 2, L_2.a, can);
                    seen |= 4;
                    break;
                case 3:
                    header = input.B(serialDesc, 3);
                    seen |= 8;
                    break;
                case 4:
                    module = input.B(serialDesc, 4);
                    seen |= 16;
                    break;
                case 5:
                    makerGroup = (String) input.A(serialDesc, 5, p0_2.a, makerGroup);
                    seen |= 32;
                    break;
                case 6:
                    moduleGroup = (String) input.A(serialDesc, 6, p0_2.a, moduleGroup);
                    seen |= 64;
                    break;
                case 7:
                    connectionType = (String) input.A(serialDesc, 7, p0_2.a, connectionType);
                    seen |= 128;
                    break;
                case 8:
                    alternateHeader = (String) input.A(serialDesc, 8, p0_2.a, alternateHeader);
                    seen |= 256;
                    break;
                case 9:
                    readHeader = (String) input.A(serialDesc, 9, p0_2.a, readHeader);
                    seen |= 512;
                    break;
                case 10:
                    isEngine = (Boolean) input.A(serialDesc, 10, Y4.f_2.a, isEngine);
                    seen |= 1024;
                    break;
                case 11:
                    sdAlternate = (String) input.A(serialDesc, 11, p0_2.a, sdAlternate);
                    seen |= 2048;
                    break;
                case 12:
                    engines = (List) input.A(serialDesc, 12, serializers[12], engines);
                    seen |= 4096;
                    break;
                case 13:
                    name = (String) input.A(serialDesc, 13, p0_2.a, name);
                    seen |= 8192;
                    break;
                default:
                    throw new U4.o_2(index);
            }
        }
        // Ends the structure before construction; a record with only header, module and isEngine
        // gives seen = 8 | 16 | 1024 = 1048, which passes the required check 24.
        input.s(serialDesc);
        return new DBModule(seen, id, carId, can, header, module, makerGroup, moduleGroup, connectionType,
                alternateHeader, readHeader, isEngine, sdAlternate, engines, name);
    }
}
