package E0;

/** Stand-in for kotlin.NoWhenBranchMatchedException under its R8 name (the int is the merged constructor's kind). */
public final class c_2 extends kotlin.NoWhenBranchMatchedException {
    public c_2(int kind) {
        super();
    }
}
