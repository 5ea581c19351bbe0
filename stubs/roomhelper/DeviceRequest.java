package roomhelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import callbacks.DatabaseCallback;

/**
 * Stand-in for the R8 name of androidx.room.RoomOpenHelper: the real helper, checking the schema
 * identity hash that the delegate carries.
 */
public class DeviceRequest extends RoomOpenHelper {
    public DeviceRequest(DatabaseConfiguration configuration, DatabaseCallback delegate) {
        super(configuration, delegate, delegate.identityHash, delegate.identityHash);
    }
}
