package Y4;

/** Stand-in for kotlinx.serialization.internal.LongSerializer under a renamed name (a = the instance). */
public final class Q_2 extends DelegatingSerializer {
    public static final Q_2 a = new Q_2();

    private Q_2() {
        super(kotlinx.serialization.internal.LongSerializer.INSTANCE);
    }
}
