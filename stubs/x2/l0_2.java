package x2;

import android.database.Cursor;

/** Stand-in for the R8 name of androidx.room.util.CursorUtil: c0 = getColumnIndexOrThrow. */
public final class l0_2 {
    private l0_2() {
    }

    public static int c0(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
