package app.diagnostic.callback;

/** Stand-in for kotlin.jvm.functions.Function1 under a renamed package (method invoke). */
public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
