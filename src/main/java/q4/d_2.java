/*
 * Receiver with an i_2 context (j) that accepts a result object (l).
 */
package q4;

public interface d_2 {
    i_2 j();

    void l(Object result);
}
