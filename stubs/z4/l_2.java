package z4;

/** Stand-in for the R8 name of kotlin.jvm.functions.Function1: f = invoke. */
public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object f(Object value);

    @Override
    default Object invoke(Object value) {
        return f(value);
    }
}
