/*
 * Reads and writes DtcInfo through a descriptor with six element slots. Decoding loops over the
 * element indices reported by the decoder, keeps each value and sets a seen bit, then hands both
 * to DtcInfo's mask constructor. Encoding writes a property only when it differs from that
 * constructor's default or the encoder requests defaults. c lists the per-element serializers in
 * the same slot order, and d exposes the descriptor.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import Y4.E_2;
import Y4.L_2;
import Y4.e0_2;

import java.util.List;

public final class DtcInfoSerializer implements E_2 {
    public static final DtcInfoSerializer INSTANCE = new DtcInfoSerializer();
    public static final e0_2 descriptor;

    static {
        // Serial name and six element names, registered in slot order 0–5. The decoder's case
        // numbers, the encoder's indices and the childSerializers positions all depend on this
        // order.
        e0_2 serialDescriptor = new e0_2("belvafen.sdprog.model.DTCInfo", INSTANCE, 6);
        serialDescriptor.m("milValue", true);
        serialDescriptor.m("dtcCountTotal", true);
        serialDescriptor.m("monitorsList1", true);
        serialDescriptor.m("monitorsList2", true);
        serialDescriptor.m("dtcCodes", true);
        serialDescriptor.m("dtcCodeFreezeFrame", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(X4.b_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        e0_2 descriptor = DtcInfoSerializer.descriptor;
        X4.a_2 compositeDecoder = decoder.b(descriptor);
        U4.a_2[] childSerializers = DtcInfo.childSerializers;
        int i = 0;
        int i2 = 0;
        List list = null;
        List list2 = null;
        List list3 = null;
        DtcCode dtcCode = null;
        boolean running = true;
        int i3 = 0;
        while (running) {
            int iT = compositeDecoder.t(descriptor);
            switch (iT) {
                case -1:
                    running = false;
                    break;
                case 0:
                    i = compositeDecoder.h(descriptor, 0);
                    i3 |= 1;
                    break;
                case 1:
                    i2 = compositeDecoder.h(descriptor, 1);
                    i3 |= 2;
                    break;
                case 2:
                    list = (List) compositeDecoder.A(descriptor, 2, childSerializers[2], list);
                    i3 |= 4;
                    break;
                case 3:
                    list2 = (List) compositeDecoder.A(descriptor, 3, childSerializers[3], list2);
                    i3 |= 8;
                    break;
                case 4:
                    list3 = (List) compositeDecoder.A(descriptor, 4, childSerializers[4], list3);
                    i3 |= 16;
                    break;
                case 5:
                    // Slot 5 uses DtcCodeSerializer directly because childSerializers[5] is null.
                    dtcCode = (DtcCode) compositeDecoder.A(descriptor, 5, DtcCodeSerializer.INSTANCE, dtcCode);
                    i3 |= 32;
                    break;
                default:
                    throw new U4.o_2(iT);
            }
        }
        compositeDecoder.s(descriptor);
        return new DtcInfo(i3, i, i2, list, list2, list3, dtcCode);
    }

    @Override
    public final void b(a5.q_2 encoder, Object value) {
        DtcInfo self = (DtcInfo) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        e0_2 descriptor = DtcInfoSerializer.descriptor;
        a5.q_2 structureEncoder = encoder.a(descriptor);
        DtcInfoCompanion companion = DtcInfo.Companion;
        // Values equal to their defaults are only written when the format asks for defaults
        boolean encodeMilValue = structureEncoder.y(descriptor);
        int milValue = self.milValue;
        // Example: a milValue of 0 is skipped unless y returns true, and decoding then restores 0
        // from the default, so the value still survives the round trip.
        if (encodeMilValue || milValue != 0) {
            structureEncoder.m(0, milValue, descriptor);
        }
        boolean encodeDtcCountTotal = structureEncoder.y(descriptor);
        int dtcCountTotal = self.dtcCountTotal;
        if (encodeDtcCountTotal || dtcCountTotal != 0) {
            structureEncoder.m(1, dtcCountTotal, descriptor);
        }
        boolean encodeMonitorsList1 = structureEncoder.y(descriptor);
        U4.a_2[] childSerializers = DtcInfo.childSerializers;
        List monitorsList1 = self.monitorsList1;
        // For the list and frame slots null is the default, so null values are omitted under the
        // same rule.
        if (encodeMonitorsList1 || monitorsList1 != null) {
            structureEncoder.p(descriptor, 2, childSerializers[2], monitorsList1);
        }
        boolean encodeMonitorsList2 = structureEncoder.y(descriptor);
        List monitorsList2 = self.monitorsList2;
        if (encodeMonitorsList2 || monitorsList2 != null) {
            structureEncoder.p(descriptor, 3, childSerializers[3], monitorsList2);
        }
        boolean encodeDtcCodes = structureEncoder.y(descriptor);
        List dtcCodes = self.dtcCodes;
        if (encodeDtcCodes || dtcCodes != null) {
            structureEncoder.p(descriptor, 4, childSerializers[4], dtcCodes);
        }
        boolean encodeFreezeFrame = structureEncoder.y(descriptor);
        DtcCode dtcCodeFreezeFrame = self.dtcCodeFreezeFrame;
        if (encodeFreezeFrame || dtcCodeFreezeFrame != null) {
            structureEncoder.p(descriptor, 5, DtcCodeSerializer.INSTANCE, dtcCodeFreezeFrame);
        }
        structureEncoder.w(descriptor);
    }

    @Override
    public final U4.a_2[] c() {
        U4.a_2[] childSerializers = DtcInfo.childSerializers;
        U4.a_2 monitorsList1 = F4.h.u(childSerializers[2]);
        U4.a_2 monitorsList2 = F4.h.u(childSerializers[3]);
        U4.a_2 dtcCodes = F4.h.u(childSerializers[4]);
        U4.a_2 dtcCodeFreezeFrame = F4.h.u(DtcCodeSerializer.INSTANCE);
        return new U4.a_2[] { L_2.a, L_2.a, monitorsList1, monitorsList2, dtcCodes, dtcCodeFreezeFrame };
    }

    @Override
    public final W4.g_2 d() {
        return descriptor;
    }
}
