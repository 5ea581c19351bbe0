package sqlite;

import androidx.room.RoomSQLiteQuery;

/**
 * Stand-in for a renamed androidx.room.RoomSQLiteQuery: acquire, bindString (value first), bindLong,
 * release. Holds the real pooled query.
 */
public final class QueryStatement {
    public final RoomSQLiteQuery query;

    private QueryStatement(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static QueryStatement acquire(String sql, int argumentCount) {
        return new QueryStatement(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void bindString(String value, int index) {
        query.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        query.bindLong(index, value);
    }

    public void release() {
        query.release();
    }
}
