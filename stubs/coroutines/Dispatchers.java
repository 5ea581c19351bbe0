package coroutines;

/** Stand-in for kotlinx.coroutines.Dispatchers under a renamed package: Default and its R8 name a. */
public final class Dispatchers {
    public static final scheduler.DefaultScheduler Default = scheduler.DefaultScheduler.INSTANCE;
    public static final scheduler.DefaultScheduler a = Default;

    private Dispatchers() {
    }
}
