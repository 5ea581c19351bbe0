/*
 * Empty context singleton: t finds nothing, k returns itself, n returns the other context
 * unchanged, and h returns the initial value without calling the operation. b_2 tests for
 * emptiness by comparing against p by identity.
 */
package q4;

import A4.Intrinsics;
import app.diagnostic.callback.p;

import java.io.Serializable;

public final class j_2 implements i_2, Serializable {
    public static final j_2 p = new j_2();

    @Override
    public final int hashCode() {
        // Every instance hashes to 0, which matches its having no entries.
        return 0;
    }

    @Override
    public final g_2 t(h key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final i_2 k(h key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final i_2 n(i_2 context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    @Override
    public final Object h(Object initial, p operation) {
        return initial;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
