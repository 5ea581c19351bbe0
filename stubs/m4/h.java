package m4;

/**
 * Stands in for kotlin.Pair under its R8 name. The sessions return it from handleCommand; the
 * driver reads it as app.collections.Pair (public first/second), so it is that class.
 */
public class h<A, B> extends app.collections.Pair<A, B> {
    public h(A first, B second) {
        super(first, second);
    }
}
