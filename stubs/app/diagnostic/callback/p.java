package app.diagnostic.callback;

/** Stand-in for the R8 name of kotlin.jvm.functions.Function2 (e = invoke); same as z4.p. */
public interface p extends z4.p {
}
