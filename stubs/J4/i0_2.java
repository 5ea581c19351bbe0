package J4;

import java.util.concurrent.CancellationException;

/** Stand-in for the R8 name of kotlinx.coroutines.Job as launch returns it: holds the real job; m = cancel. */
public final class i0_2 {
    public final kotlinx.coroutines.Job job;

    public i0_2(kotlinx.coroutines.Job job) {
        this.job = job;
    }

    public void m(CancellationException cause) {
        job.cancel(cause);
    }

    public boolean isActive() {
        return job.isActive();
    }
}
