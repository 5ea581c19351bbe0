package z4;

/** Stand-in for the R8 name of kotlin.jvm.functions.Function0: a = invoke. */
public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
