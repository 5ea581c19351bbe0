package dbquery;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import sqlite.QueryStatement;

/** Stand-in for a renamed androidx.room.util.DBUtil: query runs the statement without a copy or cancel signal. */
public final class DbQueries {
    private DbQueries() {
    }

    public static Cursor query(RoomDatabase database, QueryStatement statement) {
        return DBUtil.query(database, statement.query, false, null);
    }
}
