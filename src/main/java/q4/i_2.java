/*
 * Context operations implemented by a_2 and j_2: n, fold h, lookup t, k.
 */
package q4;

import app.diagnostic.callback.p;

public interface i_2 {
    i_2 n(i_2 context);

    Object h(Object initial, p operation);

    g_2 t(h key);

    i_2 k(h key);
}
