package m4;

/** Stand-in for the R8 name of kotlin.Pair; see app.collections.Pair. */
public class h extends app.collections.Pair {
    public h(Object first, Object second) {
        super(first, second);
    }
}
