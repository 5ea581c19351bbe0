package scheduler;

/** Stand-in for kotlinx.coroutines.scheduling.DefaultScheduler: hands on to Dispatchers.Default. */
public final class DefaultScheduler extends Q4.d_2 {
    public static final DefaultScheduler INSTANCE = new DefaultScheduler();

    private DefaultScheduler() {
        super(kotlinx.coroutines.Dispatchers.getDefault());
    }
}
