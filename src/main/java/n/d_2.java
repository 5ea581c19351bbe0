/*
 * Each instance creates its own fixed pool of four threads made by the c_2 thread factory.
 */
package n;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class d_2 extends e5.d_2 {
    public Object d;
    public final ExecutorService e = Executors.newFixedThreadPool(4, new c_2());

    public d_2() {
        super(0);
    }
}
