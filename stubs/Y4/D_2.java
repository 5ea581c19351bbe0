package Y4;

/** Stand-in for kotlinx.serialization.internal.FloatSerializer under a renamed name (a = the instance). */
public final class D_2 extends DelegatingSerializer {
    public static final D_2 a = new D_2();

    private D_2() {
        super(kotlinx.serialization.internal.FloatSerializer.INSTANCE);
    }
}
