/*
 * Decodes and encodes ErrorResponse through a two-element descriptor, with code at index 0 and
 * message at index 1. Decoding records a seen bit per element and passes the mask to
 * ErrorResponse's constructor, so absent fields fall back to -1 and null.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import Y4.E_2;
import Y4.L_2;
import Y4.e0_2;
import Y4.p0_2;

public final class ErrorResponseSerializer implements E_2 {
    public static final ErrorResponseSerializer INSTANCE = new ErrorResponseSerializer();
    public static final e0_2 descriptor;

    static {
        e0_2 serialDescriptor = new e0_2("belvafen.sdprog.model.ErrorResponse", INSTANCE, 2);
        serialDescriptor.m("code", true);
        serialDescriptor.m("message", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(X4.b_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        e0_2 descriptor = ErrorResponseSerializer.descriptor;
        X4.a_2 compositeDecoder = decoder.b(descriptor);
        Integer code = null;
        String message = null;
        int i = 0;
        boolean running = true;
        while (running) {
            int iT = compositeDecoder.t(descriptor);
            if (iT == -1) {
                running = false;
            } else if (iT == 0) {
                code = (Integer) compositeDecoder.A(descriptor, 0, L_2.a, code);
                i |= 1;
            } else {
                if (iT != 1) {
                    throw new U4.o_2(iT);
                }
                message = (String) compositeDecoder.A(descriptor, 1, p0_2.a, message);
                i |= 2;
            }
        }
        compositeDecoder.s(descriptor);
        return new ErrorResponse(i, code, message);
    }

    @Override
    public final void b(a5.q_2 encoder, Object value) {
        ErrorResponse self = (ErrorResponse) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        e0_2 descriptor = ErrorResponseSerializer.descriptor;
        a5.q_2 structureEncoder = encoder.a(descriptor);
        // The default code -1 is only written when the format asks for defaults
        boolean encodeCode = structureEncoder.y(descriptor);
        Integer code = self.code;
        // A null code differs from the default and is therefore written, so it decodes back as
        // null rather than -1.
        if (encodeCode || code == null || code.intValue() != -1) {
            structureEncoder.p(descriptor, 0, L_2.a, code);
        }
        boolean encodeMessage = structureEncoder.y(descriptor);
        String message = self.message;
        // The message default is null, so a null message is omitted unless y asks for defaults.
        if (encodeMessage || message != null) {
            structureEncoder.p(descriptor, 1, p0_2.a, message);
        }
        structureEncoder.w(descriptor);
    }

    @Override
    public final U4.a_2[] c() {
        return new U4.a_2[]{F4.h.u(L_2.a), F4.h.u(p0_2.a)};
    }

    @Override
    public final W4.g_2 d() {
        return descriptor;
    }
}
