package app.collections;

/** Stand-in for the R8 name of kotlin.Unit: a = the real kotlin.Unit.INSTANCE. */
public final class w_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private w_2() {
    }
}
