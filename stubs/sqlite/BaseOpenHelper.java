package sqlite;

/** Stand-in for the R8 name of androidx.sqlite.db.SupportSQLiteOpenHelper. */
public interface BaseOpenHelper extends androidx.sqlite.db.SupportSQLiteOpenHelper {
}
