package app.diagnostic.callback;

/** Stand-in for kotlin.jvm.functions.Function3 under a renamed package (method invoke). */
public interface Function3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
