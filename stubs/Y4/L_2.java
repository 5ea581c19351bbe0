package Y4;

/** Stand-in for kotlinx.serialization.internal.IntSerializer under a renamed name (a = the instance). */
public final class L_2 extends DelegatingSerializer {
    public static final L_2 a = new L_2();

    private L_2() {
        super(kotlinx.serialization.internal.IntSerializer.INSTANCE);
    }
}
