package roomruntime;

import java.util.Map;

import androidx.room.RoomDatabase;

/** Stand-in for the R8 name of androidx.room.InvalidationTracker: the real tracker, plus its internal stop call. */
public class InvalidationTracker extends androidx.room.InvalidationTracker {
    public InvalidationTracker(RoomDatabase database, Map shadowTablesMap, Map viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }

    public final void stopMultiInstanceInvalidation() {
        stopMultiInstanceInvalidation$room_runtime_release();
    }
}
