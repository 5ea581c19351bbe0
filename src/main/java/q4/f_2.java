/*
 * Subtype of g_2. b_2 casts the entry stored under e_2.p to it.
 */
package q4;

public interface f_2 extends g_2 {
    int o = 0;
}
