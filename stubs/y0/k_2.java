package y0;

/**
 * Stand-in for the R8 name of androidx.room.RoomSQLiteQuery: c = acquire, p = bindString (value,
 * index), d = release. Holds the real pooled query.
 */
public final class k_2 {
    public final androidx.room.RoomSQLiteQuery query;

    private k_2(androidx.room.RoomSQLiteQuery query) {
        this.query = query;
    }

    public static k_2 c(String sql, int argumentCount) {
        return new k_2(androidx.room.RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void p(String value, int index) {
        query.bindString(index, value);
    }

    /** bindLong */
    public void i(int index, long value) {
        query.bindLong(index, value);
    }

    /** bindNull */
    public void l(int index) {
        query.bindNull(index);
    }

    public void d() {
        query.release();
    }
}
