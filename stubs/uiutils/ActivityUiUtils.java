/*
 * Delegates directly to Room's CursorUtil.
 */
package uiutils;

import android.database.Cursor;

/** Stand-in for a renamed androidx.room.util.CursorUtil: getColumnIndexOrThrow. */
public final class ActivityUiUtils {
    private ActivityUiUtils() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
