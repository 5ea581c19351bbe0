package crashcore;

import android.content.Context;

/** Stand-in for the crash reporter's core (the crash service is not rebuilt): holds the collection arbiter. */
public final class CrashCore {
    public final CollectionArbiter collectionArbiter;

    public CrashCore(Context context) {
        this.collectionArbiter = new CollectionArbiter(context);
    }
}
