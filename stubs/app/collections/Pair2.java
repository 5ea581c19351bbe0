package app.collections;

/** Stand-in for kotlin.Pair under a second name; see Pair. */
public class Pair2 extends Pair {
    public Pair2(Object first, Object second) {
        super(first, second);
    }
}
