package Y4;

/** Stand-in for kotlinx.serialization.internal.StringSerializer under a renamed name (a = the instance). */
public final class p0_2 extends DelegatingSerializer {
    public static final p0_2 a = new p0_2();

    private p0_2() {
        super(kotlinx.serialization.internal.StringSerializer.INSTANCE);
    }
}
