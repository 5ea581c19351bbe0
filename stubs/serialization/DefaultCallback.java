package serialization;

/** Stand-in for an R8-merged Kotlin default lambda `{ _, _ -> }` (kind 3 or 4): a callback that does nothing. */
public final class DefaultCallback implements app.diagnostic.callback.Callback {
    public final int kind;

    public DefaultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object accept(Object first, Object second) {
        return kotlin.Unit.INSTANCE;
    }
}
