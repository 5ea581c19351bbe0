/*
 * Computes its value on first getValue: while q is the t_2.a marker, supplier p runs once, its
 * result replaces the marker and p is dropped. e() tells whether that has happened.
 */
package m4;

import java.io.Serializable;

public final class x_2 implements e_2, Serializable {
    public z4.a_2 p;
    public Object q;

    @Override
    public boolean e() {
        return this.q != t_2.a;
    }

    @Override
    public Object getValue() {
        if (this.q == t_2.a) {
            z4.a_2 valueSupplier = this.p;
            A4.h.b(valueSupplier);
            this.q = valueSupplier.a();
            this.p = null;
        }
        return this.q;
    }

    @Override
    public String toString() {
        return e() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
