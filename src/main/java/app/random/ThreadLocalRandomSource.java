/*
 * Answers getRandom by taking randomHolder.get(), passing it through h.d, and casting it to
 * java.util.Random.
 */
package app.random;

import A4.h;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {
    public final RandomThreadLocal randomHolder = new RandomThreadLocal(0);

    @Override
    public final Random getRandom() {
        Object objAnon = this.randomHolder.get();
        h.d(objAnon, "get(...)");
        return (Random) objAnon;
    }
}
