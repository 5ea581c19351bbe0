/*
 * Returns the calling thread's ThreadLocalRandom on each request, so each thread draws from its
 * own generator; the value is checked non-null before it is returned.
 */
package app.random2;

import app.intrinsics.Intrinsics;
import app.random.RandomSource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource {
    @Override
    public final Random currentRandom() {
        ThreadLocalRandom threadLocalRandomCurrent = ThreadLocalRandom.current();
        Intrinsics.checkNotNullValue(threadLocalRandomCurrent, "current(...)");
        return threadLocalRandomCurrent;
    }
}
