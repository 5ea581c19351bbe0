/*
 * Converts DBDriverEngine to and from an encoded form through a three-element descriptor: driver
 * at index 0 (required), engines at 1 and makerGroup at 2. a collects elements into locals and a
 * seen mask, then lets the mask-taking constructor check driver and set the absent ones to null. b
 * always writes driver, and writes the other two when y returns true or they are non-null.
 */
package serviceMode.model;

import Y4.E_2;
import Y4.e0_2;
import Y4.p0_2;
import kotlin.jvm.internal.Intrinsics;

public final class DBDriverEngineSerializer implements E_2 {
    /**
     * Declared before the static block so that the descriptor is built with a non-null instance.
     */
    public static final DBDriverEngineSerializer INSTANCE = new DBDriverEngineSerializer();
    public static final e0_2 descriptor;

    static {
        e0_2 desc = new e0_2("belvafen.sdprog.serviceMode.model.DBDriverEngine", INSTANCE, 3);
        desc.m("driver", false);
        desc.m("engines", true);
        desc.m("makerGroup", true);
        descriptor = desc;
    }

    @Override
    public final Object a(X4.b_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        e0_2 desc = descriptor;
        X4.a_2 composite = decoder.b(desc);
        String driver = null;
        String engines = null;
        String makerGroup = null;
        int seen = 0;
        boolean reading = true;
        // Sets bit 1 << index for each element read (1, 2 or 4); -1 ends the loop and any other
        // index throws U4.o_2.
        while (reading) {
            int index = composite.t(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                driver = composite.B(desc, 0);
                seen |= 1;
            } else if (index == 1) {
                engines = (String) composite.A(desc, 1, p0_2.a, engines);
                seen |= 2;
            } else {
                if (index != 2) {
                    throw new U4.o_2(index);
                }
                makerGroup = (String) composite.A(desc, 2, p0_2.a, makerGroup);
                seen |= 4;
            }
        }
        composite.s(desc);
        return new DBDriverEngine(seen, driver, engines, makerGroup);
    }

    @Override
    public final void b(a5.q_2 encoder, Object value) {
        DBDriverEngine self = (DBDriverEngine) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        e0_2 desc = descriptor;
        a5.q_2 composite = encoder.a(desc);
        composite.v(desc, 0, self.driver);
        if (composite.y(desc) || self.engines != null) {
            composite.p(desc, 1, p0_2.a, self.engines);
        }
        if (composite.y(desc) || self.makerGroup != null) {
            composite.p(desc, 2, p0_2.a, self.makerGroup);
        }
        composite.w(desc);
    }

    @Override
    public final U4.a_2[] c() {
        p0_2 stringSerializer = p0_2.a;
        return new U4.a_2[]{stringSerializer, F4.h.u(stringSerializer), F4.h.u(stringSerializer)};
    }

    @Override
    public final W4.g_2 d() {
        return descriptor;
    }
}
