/*
 * Stand-in for the analytics event logger (the analytics service is not rebuilt): events go to
 * the Android log only.
 */
package events;

import android.content.Context;
import android.util.Log;

import logging.LogEvent;

public final class EventLog {
    private EventLog() {
    }

    public static void log(Context context, LogEvent event, String value) {
        Log.i("EventLog", event.name() + (value != null ? " " + value : ""));
    }
}
