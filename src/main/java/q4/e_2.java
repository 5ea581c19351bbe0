/*
 * Singleton key. b_2 looks it up to find the f_2 entry.
 */
package q4;

public final class e_2 implements h {
    public static final e_2 p = new e_2();
}
