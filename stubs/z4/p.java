package z4;

/** Stand-in for the R8 name of kotlin.jvm.functions.Function2: e = invoke. */
public interface p extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object e(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return e(first, second);
    }
}
