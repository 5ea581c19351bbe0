/*
 * Abstract base for an i_2 element stored under the key h given at construction. Folding applies
 * the operation once to the initial value and this element. The t, n and k methods hand this
 * element to static helpers in e5.d_2.
 */
package q4;

import app.diagnostic.callback.p;

public abstract class a_2 implements g_2 {
    public final h p;

    public a_2(h key) {
        this.p = key;
    }

    @Override
    public g_2 t(h key) {
        return e5.d_2.s(this, key);
    }

    @Override
    public final i_2 n(i_2 context) {
        return e5.d_2.N(this, context);
    }

    @Override
    public final Object h(Object initial, p operation) {
        return operation.e(initial, this);
    }

    @Override
    public i_2 k(h key) {
        return e5.d_2.H(this, key);
    }

    @Override
    public final h getKey() {
        return this.p;
    }
}
