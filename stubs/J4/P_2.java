package J4;

/** Stand-in for the R8 name of kotlinx.coroutines.Dispatchers: c = IO. */
public final class P_2 {
    public static final Q4.d_2 c = new Q4.d_2(kotlinx.coroutines.Dispatchers.getIO());

    private P_2() {
    }
}
