package E0;

/** Stand-in for kotlin.NoWhenBranchMatchedException (the int is the R8-merged constructor's kind). */
public final class NoWhenBranchException extends kotlin.NoWhenBranchMatchedException {
    public NoWhenBranchException(int kind) {
        super();
    }
}
