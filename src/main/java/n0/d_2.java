/*
 * Copies all entries of another c_2 and reads them back by key; the int constructor ignores its
 * argument and copies a_2.b.
 */
package n0;

import A4.h;

public final class d_2 extends c_2 {
    public d_2(c_2 initialExtras) {
        h.e(initialExtras, "initialExtras");
        this.a.putAll(initialExtras.a);
    }

    public d_2(int i) {
        this(a_2.b);
    }

    @Override
    public final Object a(b_2 key) {
        return this.a.get(key);
    }
}
