package F4;

import android.database.Cursor;

/**
 * Stand-in for an R8-merged class: u = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable,
 * B = androidx.room.util.DBUtil.query (a Room query on the database, no cancellation signal).
 */
public final class h {
    private h() {
    }

    public static U4.a_2 u(kotlinx.serialization.KSerializer serializer) {
        return new Y4.DelegatingSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializer));
    }

    public static Cursor B(androidx.room.RoomDatabase database, y0.k_2 query) {
        return androidx.room.util.DBUtil.query(database, query.query, false, null);
    }
}
