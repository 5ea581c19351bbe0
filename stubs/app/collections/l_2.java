package app.collections;

/** Stand-in for kotlin.SynchronizedLazyImpl under a second R8 name; see m4.l_2. */
public class l_2 extends m4.l_2 {
    public l_2(kotlin.jvm.functions.Function0 initializer) {
        super(initializer);
    }
}
