package sqliteimpl;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import sqlite.BaseOpenHelper;

/**
 * Stand-in for the R8 name of androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper (as built by
 * FrameworkSQLiteOpenHelperFactory.create): hands every call on to the real helper.
 */
public final class FrameworkOpenHelper implements BaseOpenHelper {
    private final FrameworkSQLiteOpenHelper helper;

    public FrameworkOpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
        // Both flags are fixed to false here, whereas FrameworkSQLiteOpenHelperFactory passes the
        // configuration's useNoBackupDirectory and allowDataLossOnRecovery.
        this.helper = new FrameworkSQLiteOpenHelper(context, name, callback, false, false);
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public void close() {
        helper.close();
    }
}
