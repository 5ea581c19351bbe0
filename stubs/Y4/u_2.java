package Y4;

/** Stand-in for kotlinx.serialization.internal.DoubleSerializer under a renamed name (a = the instance). */
public final class u_2 extends DelegatingSerializer {
    public static final u_2 a = new u_2();

    private u_2() {
        super(kotlinx.serialization.internal.DoubleSerializer.INSTANCE);
    }
}
