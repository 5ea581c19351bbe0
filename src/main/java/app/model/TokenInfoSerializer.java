/*
 * Decodes and encodes TokenInfo by element index against one descriptor built once in the static
 * block. Decoding loops until index -1, records which elements it read in a bit mask and passes
 * that mask to the TokenInfo constructor; encoding writes both fields in index order.
 */
package app.model;

import Y4.E_2;
import Y4.e0_2;
import Y4.p0_2;

/**
 * Reads and writes TokenInfo as two required elements: accessToken (index 0, bit 1) and
 * refreshToken (index 1, bit 2), in the scheme of the other model serializers.
 */
public final class TokenInfoSerializer implements E_2 {
    public static final TokenInfoSerializer INSTANCE = new TokenInfoSerializer();
    public static final e0_2 descriptor;

    static {
        // The 2 equals the number of element names added next, and their order matches indices 0
        // and 1 used by a and b.
        e0_2 desc = new e0_2("belvafen.sdprog.model.TokenInfo", INSTANCE, 2);
        desc.m("accessToken", false);
        desc.m("refreshToken", false);
        descriptor = desc;
    }

    @Override
    public final U4.a_2[] c() {
        return new U4.a_2[]{p0_2.a, p0_2.a};
    }

    @Override
    public final W4.g_2 d() {
        return descriptor;
    }

    @Override
    public final Object a(X4.b_2 decoder) {
        e0_2 desc = descriptor;
        X4.a_2 input = decoder.b(desc);
        String accessToken = null;
        String refreshToken = null;
        // Bit 1 marks index 0 and bit 2 marks index 1, so reading both gives 3 and reading only
        // refreshToken gives 2.
        int seen = 0;
        while (true) {
            int index = input.t(desc);
            if (index == -1) {
                break;
            } else if (index == 0) {
                accessToken = input.B(desc, 0);
                seen |= 1;
            } else if (index == 1) {
                refreshToken = input.B(desc, 1);
                seen |= 2;
            } else {
                // An index other than -1, 0 or 1 stops decoding with this exception instead of
                // being skipped.
                throw new U4.o_2(index);
            }
        }
        input.s(desc);
        return new TokenInfo(seen, accessToken, refreshToken);
    }

    @Override
    public final void b(a5.q_2 encoder, Object value) {
        TokenInfo self = (TokenInfo) value;
        e0_2 desc = descriptor;
        a5.q_2 output = encoder.a(desc);
        output.v(desc, 0, self.accessToken);
        output.v(desc, 1, self.refreshToken);
        output.w(desc);
    }
}
