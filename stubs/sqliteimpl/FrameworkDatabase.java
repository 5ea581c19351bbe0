package sqliteimpl;

/** Stand-in for the R8 name of androidx.sqlite.db.framework.FrameworkSQLiteDatabase (a field type only). */
public interface FrameworkDatabase extends androidx.sqlite.db.SupportSQLiteDatabase {
}
