/*
 * p of 0 queues each task on the four-thread pool under b_2.a0(); any other value runs the task on
 * the calling thread.
 */
package n;

import java.util.concurrent.Executor;

public final class a_2 implements Executor {
    public final int p;

    public a_2(int i) {
        this.p = i;
    }

    @Override
    public void execute(Runnable runnable) {
        int i2 = this.p;
        if (i2 == 0) {
            b_2.a0().d.e.execute(runnable);
        } else {
            runnable.run();
        }
    }
}
