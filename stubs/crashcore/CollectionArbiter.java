package crashcore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the crash reporter's data-collection arbiter (the crash service is not rebuilt):
 * the collection switch, kept in the crash reporter's preferences, and the task that tells waiters
 * collection is on.
 */
public final class CollectionArbiter {
    public boolean setInManifest;
    public Boolean collectionEnabled;
    public final Object preferences;
    public final Object taskLock = new Object();
    public boolean taskResolved;
    public Object enabledTask = new tasks.CompletionSource();

    public CollectionArbiter(Context context) {
        this.preferences = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    }

    public synchronized boolean isAutomaticCollectionEnabled() {
        if (collectionEnabled != null) {
            return collectionEnabled;
        }
        return ((SharedPreferences) preferences).getBoolean("firebase_crashlytics_collection_enabled", true);
    }
}
