/*
 * Converts Monitor to and from four elements in the order supported, type, status, mode. Decoding
 * reads whichever indices arrive and keeps a presence mask. It hands both to Monitor's mask
 * constructor, whose parameters come in a different order from the elements. Encoding writes all
 * four in index order, booleans and ints each through their own encoder call.
 */
package app.model;

import Y4.E_2;
import Y4.L_2;
import Y4.e0_2;

public final class MonitorSerializer implements E_2 {
    public static final MonitorSerializer INSTANCE;
    public static final e0_2 descriptor;

    static {
        // INSTANCE is set before the descriptor that receives it is built.
        MonitorSerializer monitorSerializer = new MonitorSerializer();
        INSTANCE = monitorSerializer;
        e0_2 pluginGeneratedSerialDescriptor = new e0_2("belvafen.sdprog.model.Monitor", monitorSerializer, 4);
        pluginGeneratedSerialDescriptor.m("supported", false);
        pluginGeneratedSerialDescriptor.m("type", false);
        pluginGeneratedSerialDescriptor.m("status", false);
        pluginGeneratedSerialDescriptor.m("mode", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final U4.a_2[] c() {
        // Entry i matches element i: Y4.f_2.a for the two booleans at 0 and 2, and L_2.a for the
        // two ints at 1 and 3. None is passed through F4.h.u.
        return new U4.a_2[]{Y4.f_2.a, L_2.a, Y4.f_2.a, L_2.a};
    }

    @Override
    public final W4.g_2 d() {
        return descriptor;
    }

    @Override
    public final Object a(X4.b_2 decoder) {
        e0_2 pluginGeneratedSerialDescriptor = descriptor;
        X4.a_2 compositeDecoder = decoder.b(pluginGeneratedSerialDescriptor);
        // Locals start at 0 and false, so a missing element is told apart from a read one only by
        // its clear bit in the constructor's mask check.
        boolean reading = true;
        // one bit per element that was read
        int mask = 0;
        int type = 0;
        int mode = 0;
        boolean supported = false;
        boolean status = false;
        while (reading) {
            // -1 ends the loop and any index above 3 throws U4.o_2. Booleans come from y and ints
            // from h, each keyed by the same index that sets the bit.
            int index = compositeDecoder.t(pluginGeneratedSerialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                supported = compositeDecoder.y(pluginGeneratedSerialDescriptor, 0);
                mask |= 1;
            } else if (index == 1) {
                type = compositeDecoder.h(pluginGeneratedSerialDescriptor, 1);
                mask |= 2;
            } else if (index == 2) {
                status = compositeDecoder.y(pluginGeneratedSerialDescriptor, 2);
                mask |= 4;
            } else {
                if (index != 3) {
                    throw new U4.o_2(index);
                }
                mode = compositeDecoder.h(pluginGeneratedSerialDescriptor, 3);
                mask |= 8;
            }
        }
        compositeDecoder.s(pluginGeneratedSerialDescriptor);
        // Arguments go as type, mode, supported, status to fit the constructor rather than the
        // element order; swapping them would mix the fields up.
        return new Monitor(mask, type, mode, supported, status);
    }

    @Override
    public final void b(a5.q_2 encoder, Object value) {
        Monitor monitor = (Monitor) value;
        e0_2 pluginGeneratedSerialDescriptor = descriptor;
        a5.q_2 compositeEncoder = encoder.a(pluginGeneratedSerialDescriptor);
        // Booleans go through c with the descriptor and index first. Ints go through m with the
        // index and value before the descriptor. w follows the last element.
        compositeEncoder.c(pluginGeneratedSerialDescriptor, 0, monitor.supported);
        compositeEncoder.m(1, monitor.type, pluginGeneratedSerialDescriptor);
        compositeEncoder.c(pluginGeneratedSerialDescriptor, 2, monitor.status);
        compositeEncoder.m(3, monitor.mode, pluginGeneratedSerialDescriptor);
        compositeEncoder.w(pluginGeneratedSerialDescriptor);
    }
}
