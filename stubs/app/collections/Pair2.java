package app.collections;

/** Stands in for kotlin.Pair under a second name; like m4.h, it is an app.collections.Pair. */
public class Pair2<A, B> extends Pair<A, B> {
    public Pair2(A first, B second) {
        super(first, second);
    }
}
