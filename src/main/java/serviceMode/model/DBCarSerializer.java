/*
 * Converts a DBCar to and from an eight-element structure whose indexes 0 to 7 are id, carMaker,
 * model, yearMin, yearMax, engines, makerGroup and moduleType. Decoding stores each element in a
 * local, records its index as a bit, and passes the bits to DBCar's mask constructor, which
 * requires model and yearMin. Encoding writes the elements in index order and skips null optional
 * ones. One INSTANCE serves DBCarCompanion, and the static descriptor fixes the names, order and
 * optional flags.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import Y4.L_2;
import Y4.e0_2;
import Y4.p0_2;

public final class DBCarSerializer implements Y4.E_2 {
    @Override
    public final W4.g_2 d() {
        return DBCarSerializer.descriptor;
    }

    public static final DBCarSerializer INSTANCE = new DBCarSerializer();
    public static final e0_2 descriptor;

    @Override
    public final U4.a_2[] c() {
        // Returns one serializer per element in index order. id and carMaker wrap the integer
        // serializer with F4.h.u, model and yearMin use the bare string serializer, and the last
        // four wrap it. The two bare entries are the two elements read with B and flagged
        // non-optional.
        L_2 intSerializer = L_2.a;
        U4.a_2 nullableId = F4.h.u(intSerializer);
        U4.a_2 nullableCarMaker = F4.h.u(intSerializer);
        p0_2 stringSerializer = p0_2.a;
        return new U4.a_2[]{nullableId, nullableCarMaker, stringSerializer, stringSerializer, F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer)};
    }

    @Override
    public final Object a(X4.b_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        e0_2 descriptor = DBCarSerializer.descriptor;
        X4.a_2 input = decoder.b(descriptor);
        boolean reading = true;
        Object id = null;
        int seen = 0;
        Object carMaker = null;
        Object model = null;
        Object yearMin = null;
        Object yearMax = null;
        Object engines = null;
        Object makerGroup = null;
        Object moduleType = null;

        // Runs until t returns -1, ORing in 1 << index for each element. Indexes 2, 3, 4 then -1
        // give seen = 4 | 8 | 16 = 28, which contains the required 12, so the car keeps model,
        // yearMin and yearMax and gets null for the rest. A repeated index replaces the earlier
        // local, and an index outside 0 to 7 throws U4.o_2 with that index.
        while (reading) {
            int index = input.t(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = input.A(descriptor, 0, L_2.a, id);
                    seen |= 1;
                    break;
                case 1:
                    carMaker = input.A(descriptor, 1, L_2.a, carMaker);
                    seen |= 2;
                    break;
                case 2:
                    model = input.B(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    yearMin = input.B(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    yearMax = input.A(descriptor, 4, p0_2.a, yearMax);
                    seen |= 16;
                    break;
                case 5:
                    engines = input.A(descriptor, 5, p0_2.a, engines);
                    seen |= 32;
                    break;
                case 6:
                    makerGroup = input.A(descriptor, 6, p0_2.a, makerGroup);
                    seen |= 64;
                    break;
                case 7:
                    moduleType = input.A(descriptor, 7, p0_2.a, moduleType);
                    seen |= 128;
                    break;
                default:
                    throw new U4.o_2(index);
            }
        }

        // s is called only after the loop ends and before the object is built. The casts require
        // each local to hold the field's type or null.
        input.s(descriptor);
        return new DBCar(seen, (Integer) id, (Integer) carMaker, (String) model, (String) yearMin, (String) yearMax, (String) engines, (String) makerGroup, (String) moduleType);
    }

    @Override
    public final void b(a5.q_2 encoder, Object value) {
        DBCar item = (DBCar) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(item, "value");
        e0_2 descriptor = DBCarSerializer.descriptor;
        a5.q_2 output = encoder.a(descriptor);
        // Each nullable element is skipped when null unless y returns true. In that case decoding
        // leaves the field's bit unset, and the constructor restores null. model and yearMin are
        // always written with v.
        if (output.y(descriptor) || item.id != null) {
            output.p(descriptor, 0, L_2.a, item.id);
        }

        if (output.y(descriptor) || item.carMaker != null) {
            output.p(descriptor, 1, L_2.a, item.carMaker);
        }

        output.v(descriptor, 2, item.model);
        output.v(descriptor, 3, item.yearMin);
        if (output.y(descriptor) || item.yearMax != null) {
            output.p(descriptor, 4, p0_2.a, item.yearMax);
        }

        if (output.y(descriptor) || item.engines != null) {
            output.p(descriptor, 5, p0_2.a, item.engines);
        }

        if (output.y(descriptor) || item.makerGroup != null) {
            output.p(descriptor, 6, p0_2.a, item.makerGroup);
        }

        if (output.y(descriptor) || item.moduleType != null) {
            output.p(descriptor, 7, p0_2.a, item.moduleType);
        }
        output.w(descriptor);
    }

    static {
        // Runs after INSTANCE is assigned, by text order. The false flags for model and yearMin
        // must agree with mask 12 in DBCar's constructor. The names must keep the index order used
        // in a and b.
        e0_2 serialDescriptor = new e0_2("belvafen.sdprog.serviceMode.model.DBCar", INSTANCE, 8);
        serialDescriptor.m("id", true);
        serialDescriptor.m("carMaker", true);
        serialDescriptor.m("model", false);
        serialDescriptor.m("yearMin", false);
        serialDescriptor.m("yearMax", true);
        serialDescriptor.m("engines", true);
        serialDescriptor.m("makerGroup", true);
        serialDescriptor.m("moduleType", true);
        descriptor = serialDescriptor;
    }
}
