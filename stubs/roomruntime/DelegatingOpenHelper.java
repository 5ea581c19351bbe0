package roomruntime;

import sqlite.BaseOpenHelper;

/** Stand-in for the R8 name of androidx.room.DelegatingOpenHelper. */
public interface DelegatingOpenHelper {
    BaseOpenHelper getDelegate();
}
