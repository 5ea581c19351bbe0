package A4;

/** Stand-in for the R8 name of kotlin.jvm.internal.Lambda (base of compiled lambdas). */
public abstract class i_2 extends kotlin.jvm.internal.Lambda<Object> {
    public i_2(int arity) {
        super(arity);
    }
}
