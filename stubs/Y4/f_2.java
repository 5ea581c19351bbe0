package Y4;

/** Stand-in for kotlinx.serialization.internal.BooleanSerializer under a renamed name (a = the instance). */
public final class f_2 extends DelegatingSerializer {
    public static final f_2 a = new f_2();

    private f_2() {
        super(kotlinx.serialization.internal.BooleanSerializer.INSTANCE);
    }
}
