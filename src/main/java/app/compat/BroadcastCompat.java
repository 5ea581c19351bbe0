/*
 * Static helpers over Context: one registers broadcast receivers with flag handling, the other
 * starts foreground services.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import app.cache.ColorUtils;

public abstract class BroadcastCompat {
    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String str, Handler handler, int i) {
        // Flag 4 without an explicit permission: guard the receiver with the app's own permission
        if ((i & 4) != 0 && str == null) {
            // This overload takes no flags, so any other flag bits are dropped on this path.
            return context.registerReceiver(broadcastReceiver, intentFilter, ColorUtils.receiverPermission(context), handler);
        }
        // Only bit 1 of the flags is passed on; all other bits are cleared, including bit 4 when a
        // permission was given.
        return context.registerReceiver(broadcastReceiver, intentFilter, str, handler, i & 1);
    }

    public static ComponentName startForegroundService(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
