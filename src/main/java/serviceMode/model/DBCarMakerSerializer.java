/*
 * Converts a DBCarMaker to and from a four-element structure whose indexes 0 to 3 are id, name,
 * makerGroup and position. Decoding collects values into locals, records each index it meets as a
 * bit, and passes the bits to DBCarMaker's mask constructor, which enforces that name was seen.
 * Encoding writes the elements back in index order. One INSTANCE is shared through
 * DBCarMakerCompanion.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import Y4.L_2;
import Y4.e0_2;
import Y4.p0_2;

public final class DBCarMakerSerializer implements Y4.E_2 {
    @Override
    public final W4.g_2 d() {
        return DBCarMakerSerializer.descriptor;
    }

    public static final DBCarMakerSerializer INSTANCE = new DBCarMakerSerializer();
    public static final e0_2 descriptor;

    @Override
    public final U4.a_2[] c() {
        // Returns one serializer per element in index order. Only name is not passed through
        // F4.h.u, matching the one element flagged non-optional and the one read with B.
        L_2 intSerializer = L_2.a;
        U4.a_2 nullableId = F4.h.u(intSerializer);
        p0_2 stringSerializer = p0_2.a;
        return new U4.a_2[]{nullableId, stringSerializer, F4.h.u(stringSerializer), F4.h.u(intSerializer)};
    }

    @Override
    public final Object a(X4.b_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        e0_2 descriptor = DBCarMakerSerializer.descriptor;
        X4.a_2 input = decoder.b(descriptor);
        boolean reading = true;
        int seen = 0;
        Object id = null;
        Object name = null;
        Object makerGroup = null;
        Object position = null;

        // Runs until t returns -1, ORing in 1 << index for each element. Indexes 1, 3 then -1 give
        // seen = 2 | 8 = 10: name and position are kept, and id and makerGroup stay null. A
        // repeated index replaces the local, and an index above 3 throws U4.o_2.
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
                    name = input.B(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    makerGroup = input.A(descriptor, 2, p0_2.a, makerGroup);
                    seen |= 4;
                    break;
                case 3:
                    position = input.A(descriptor, 3, L_2.a, position);
                    seen |= 8;
                    break;
                default:
                    throw new U4.o_2(index);
            }
        }

        input.s(descriptor);
        // A missing name is not caught here; the constructor checks bit 2 in seen.
        return new DBCarMaker(seen, (Integer) id, (String) name, (String) makerGroup, (Integer) position);
    }

    @Override
    public final void b(a5.q_2 encoder, Object value) {
        DBCarMaker item = (DBCarMaker) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(item, "value");
        e0_2 descriptor = DBCarMakerSerializer.descriptor;
        a5.q_2 output = encoder.a(descriptor);
        // A null optional element is skipped unless y returns true for the descriptor. name is
        // always written with v.
        if (output.y(descriptor) || item.id != null) {
            output.p(descriptor, 0, L_2.a, item.id);
        }

        output.v(descriptor, 1, item.name);
        if (output.y(descriptor) || item.makerGroup != null) {
            output.p(descriptor, 2, p0_2.a, item.makerGroup);
        }

        if (output.y(descriptor) || item.position != null) {
            output.p(descriptor, 3, L_2.a, item.position);
        }
        output.w(descriptor);
    }

    static {
        // Static initialisers run in text order, so INSTANCE is already set when it is passed
        // here. The false flag for name and true for the others agree with mask 2 in DBCarMaker's
        // constructor. Names must stay in the index order used by a and b.
        e0_2 serialDescriptor = new e0_2("belvafen.sdprog.serviceMode.model.DBCarMaker", INSTANCE, 4);
        serialDescriptor.m("id", true);
        serialDescriptor.m("name", false);
        serialDescriptor.m("makerGroup", true);
        serialDescriptor.m("position", true);
        descriptor = serialDescriptor;
    }
}
