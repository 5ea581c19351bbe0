/*
 * Converts LoginResponse to and from the five-element form given by the shared descriptor.
 * Decoding walks the element indices handed back by the composite decoder. It keeps each value in
 * a local and its presence as a bit in a mask, then passes both to LoginResponse's mask
 * constructor. Encoding writes all five fields in index order. The element order set in the static
 * block, the array from c(), the decoder cases and the encoder calls must all agree.
 */
package app.model;

import Y4.E_2;
import Y4.L_2;
import Y4.e0_2;
import Y4.p0_2;

public final class LoginResponseSerializer implements E_2 {
    public static final LoginResponseSerializer INSTANCE;
    public static final e0_2 descriptor;

    static {
        // INSTANCE is assigned before the descriptor is built, because the descriptor constructor
        // receives the serializer. LoginResponse's constructor reads descriptor, so both are set
        // once this class has loaded.
        LoginResponseSerializer loginResponseSerializer = new LoginResponseSerializer();
        INSTANCE = loginResponseSerializer;
        e0_2 pluginGeneratedSerialDescriptor = new e0_2("belvafen.sdprog.model.LoginResponse", loginResponseSerializer, 5);
        // Names are added in element-index order, from access_token at 0 to token_type at 4. These
        // snake_case names differ from the Java field names. Each is added with false, whereas
        // OBDParameter's names use true.
        pluginGeneratedSerialDescriptor.m("access_token", false);
        pluginGeneratedSerialDescriptor.m("expires_in", false);
        pluginGeneratedSerialDescriptor.m("refresh_token", false);
        pluginGeneratedSerialDescriptor.m("scope", false);
        pluginGeneratedSerialDescriptor.m("token_type", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final U4.a_2[] c() {
        // Entry i serves element i: the string serializer for 0, 2, 3 and 4, and L_2.a for
        // expiresIn at 1. Each is passed through F4.h.u.
        p0_2 stringSerializer = p0_2.a;
        return new U4.a_2[]{F4.h.u(stringSerializer), F4.h.u(L_2.a), F4.h.u(stringSerializer), F4.h.u(stringSerializer), F4.h.u(stringSerializer)};
    }

    @Override
    public final W4.g_2 d() {
        return descriptor;
    }

    @Override
    public final Object a(X4.b_2 decoder) {
        e0_2 pluginGeneratedSerialDescriptor = descriptor;
        // The composite decoder obtained here is used for every read. It is given to s once the
        // loop ends, before the object is built.
        X4.a_2 compositeDecoder = decoder.b(pluginGeneratedSerialDescriptor);
        String accessToken = null;
        Integer expiresIn = null;
        String refreshToken = null;
        String scope = null;
        String tokenType = null;
        boolean reading = true;
        // one bit per element that was read
        int mask = 0;
        while (reading) {
            // Indices are handled in whatever order they arrive. -1 ends the loop, 0 to 4 fill a
            // field, and anything else throws U4.o_2 carrying the index. A repeated index passes
            // the earlier value as A's last argument and sets an already set bit again.
            int index = compositeDecoder.t(pluginGeneratedSerialDescriptor);
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    if (index == 1) {
                        expiresIn = (Integer) compositeDecoder.A(pluginGeneratedSerialDescriptor, 1, L_2.a, expiresIn);
                        mask |= 2;
                    } else if (index == 2) {
                        refreshToken = (String) compositeDecoder.A(pluginGeneratedSerialDescriptor, 2, p0_2.a, refreshToken);
                        mask |= 4;
                    } else if (index == 3) {
                        scope = (String) compositeDecoder.A(pluginGeneratedSerialDescriptor, 3, p0_2.a, scope);
                        mask |= 8;
                    } else {
                        if (index != 4) {
                            throw new U4.o_2(index);
                        }
                        tokenType = (String) compositeDecoder.A(pluginGeneratedSerialDescriptor, 4, p0_2.a, tokenType);
                        mask |= 16;
                    }
                } else {
                    accessToken = (String) compositeDecoder.A(pluginGeneratedSerialDescriptor, 0, p0_2.a, accessToken);
                    mask |= 1;
                }
            }
        }
        compositeDecoder.s(pluginGeneratedSerialDescriptor);
        // A missing element leaves its local null and its bit clear, so the constructor's check
        // sees a mask other than 31.
        return new LoginResponse(mask, accessToken, expiresIn, refreshToken, scope, tokenType);
    }

    @Override
    public final void b(a5.q_2 encoder, Object value) {
        LoginResponse loginResponse = (LoginResponse) value;
        e0_2 pluginGeneratedSerialDescriptor = descriptor;
        // Every field is written whatever its value, null included, in index order 0 to 4. Then w
        // is called on the same composite encoder.
        a5.q_2 compositeEncoder = encoder.a(pluginGeneratedSerialDescriptor);
        p0_2 stringSerializer = p0_2.a;
        compositeEncoder.p(pluginGeneratedSerialDescriptor, 0, stringSerializer, loginResponse.accessToken);
        L_2 intSerializer = L_2.a;
        compositeEncoder.p(pluginGeneratedSerialDescriptor, 1, intSerializer, loginResponse.expiresIn);
        compositeEncoder.p(pluginGeneratedSerialDescriptor, 2, stringSerializer, loginResponse.refreshToken);
        compositeEncoder.p(pluginGeneratedSerialDescriptor, 3, stringSerializer, loginResponse.scope);
        compositeEncoder.p(pluginGeneratedSerialDescriptor, 4, stringSerializer, loginResponse.tokenType);
        compositeEncoder.w(pluginGeneratedSerialDescriptor);
    }
}
