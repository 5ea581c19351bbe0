/*
 * Converts a VersionItem to and from a five-element structure whose indexes 0 to 4 are
 * androidVersion, dbVersion, file, iosVersion and intVersion. Decoding collects values into locals
 * and records each index as a bit. VersionItem's mask constructor then demands the first four.
 * Encoding writes those four unconditionally and intVersion only when needed. One INSTANCE is
 * shared through VersionItemCompanion.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import Y4.L_2;
import Y4.Q_2;
import Y4.e0_2;
import Y4.p0_2;

public final class VersionItemSerializer implements Y4.E_2 {
    @Override
    public final W4.g_2 d() {
        return VersionItemSerializer.descriptor;
    }

    public static final VersionItemSerializer INSTANCE = new VersionItemSerializer();
    public static final e0_2 descriptor;

    @Override
    public final U4.a_2[] c() {
        // Every element is wrapped by F4.h.u, including the four that must be present. dbVersion
        // uses L_2.a and intVersion Q_2.a, matching the Integer and Long fields.
        p0_2 stringSerializer = p0_2.a;
        return new U4.a_2[]{F4.h.u(stringSerializer), F4.h.u(L_2.a), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(Q_2.a)};
    }

    @Override
    public final Object a(X4.b_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        e0_2 descriptor = VersionItemSerializer.descriptor;
        X4.a_2 input = decoder.b(descriptor);
        boolean reading = true;
        Object intVersion = null;
        int seen = 0;
        Object androidVersion = null;
        Object dbVersion = null;
        Object file = null;
        Object iosVersion = null;

        while (reading) {
            // ORs in 1 << index for each element until t returns -1. Indexes 0, 1, 2, 3 give seen
            // 15 and an item with null intVersion. Stopping after 0, 1, 2 gives 7, which the
            // constructor rejects. A repeated index replaces the local, and an index outside 0 to
            // 4 throws U4.o_2.
            int index = input.t(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    androidVersion = input.A(descriptor, 0, p0_2.a, androidVersion);
                    seen |= 1;
                    break;
                case 1:
                    dbVersion = input.A(descriptor, 1, L_2.a, dbVersion);
                    seen |= 2;
                    break;
                case 2:
                    file = input.A(descriptor, 2, p0_2.a, file);
                    seen |= 4;
                    break;
                case 3:
                    iosVersion = input.A(descriptor, 3, p0_2.a, iosVersion);
                    seen |= 8;
                    break;
                case 4:
                    intVersion = input.A(descriptor, 4, Q_2.a, intVersion);
                    seen |= 16;
                    break;
                default:
                    throw new U4.o_2(index);
            }
        }

        input.s(descriptor);
        return new VersionItem(seen, (String) androidVersion, (Integer) dbVersion, (String) file, (String) iosVersion, (Long) intVersion);
    }

    @Override
    public final void b(a5.q_2 encoder, Object value) {
        VersionItem item = (VersionItem) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(item, "value");
        e0_2 descriptor = VersionItemSerializer.descriptor;
        a5.q_2 output = encoder.a(descriptor);
        p0_2 stringSerializer = p0_2.a;
        // The four required elements are written even when null, so decoding always sets their
        // bits. intVersion is written only when y returns true or the value is set.
        output.p(descriptor, 0, stringSerializer, item.androidVersion);
        output.p(descriptor, 1, L_2.a, item.dbVersion);
        output.p(descriptor, 2, stringSerializer, item.file);
        output.p(descriptor, 3, stringSerializer, item.iosVersion);
        if (output.y(descriptor) || item.intVersion != null) {
            output.p(descriptor, 4, Q_2.a, item.intVersion);
        }
        output.w(descriptor);
    }

    static {
        // Created after INSTANCE by text order. The false flags for the first four elements and
        // true for intVersion line up with masks 15 and 16 in VersionItem's constructor.
        e0_2 serialDescriptor = new e0_2("belvafen.sdprog.serviceMode.model.VersionItem", INSTANCE, 5);
        serialDescriptor.m("androidVersion", false);
        serialDescriptor.m("dbVersion", false);
        serialDescriptor.m("file", false);
        serialDescriptor.m("iosVersion", false);
        serialDescriptor.m("intVersion", true);
        descriptor = serialDescriptor;
    }
}
