package app.collections;

/** Stand-in for kotlin.Function, the marker of every function type. */
public interface FunctionBase extends kotlin.Function<Object> {
}
