package q4;

import A4.Intrinsics;
import app.diagnostic.callback.p;

/**
 * Two-argument function with two shared instances. r (mode 0) joins elements into a text list. s
 * (mode 1) folds an element into an accumulated i_2, keeping the entry found under e_2.p
 * outermost.
 */
public final class b_2 extends A4.i_2 implements p {
    public final int q;
    public static final b_2 r = new b_2(2, 0);
    public static final b_2 s = new b_2(2, 1);

    public b_2(int arity, int mode) {
        super(arity);
        this.q = mode;
    }

    @Override
    public final Object e(Object first, Object second) {
        switch (q) {
            case 0: {
                String acc = (String) first;
                g_2 element = (g_2) second;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // With acc "" and element X, the result is "X". Then acc "X" with element Y gives
                // "X, Y".
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            }
            default: {
                i_2 acc = (i_2) first;
                g_2 element = (g_2) second;
                i_2 result = element;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(result, "element");
                // remaining is acc after k with the element's key. If that is the empty context
                // j_2.p, the element alone is returned.
                i_2 remaining = acc.k(element.getKey());
                if (remaining != j_2.p) {
                    h key = e_2.p;
                    f_2 interceptor = (f_2) remaining.t(key);
                    // With no f_2 entry under e_2.p, the result pairs the element with remaining
                    // in c_2(element, remaining).
                    if (interceptor == null) {
                        result = new c_2(element, remaining);
                    } else {
                        // The f_2 entry is taken out of remaining and wrapped around the rest. If
                        // nothing else is left, the result is c_2(interceptor, element). Otherwise
                        // it is c_2(interceptor, c_2(element, remaining)).
                        remaining = remaining.k(key);
                        if (remaining == j_2.p) {
                            result = new c_2(interceptor, result);
                        } else {
                            result = new c_2(interceptor, new c_2(element, remaining));
                        }
                    }
                }
                return result;
            }
        }
    }
}
