/*
 * Shared single instance a, returned where no result exists; prints kotlin.Unit.
 */
package m4;

public final class w_2 {
    public static final w_2 a = new w_2();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
