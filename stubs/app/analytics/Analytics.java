package app.analytics;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;

import app.diag.DeviceInfoKey;
import app.diag.ScreenView;

/**
 * Stand-in for the analytics service (not rebuilt) as the app calls it, merged by R8 with a few
 * unrelated library helpers: screen views, events and user properties go to the Android log only;
 * checkState / isGetContextFixDisabled are Hilt's Preconditions and FragmentGetContextFix;
 * closeWithCause is kotlin.io.CloseableKt.closeFinally; listStyle / dividerDrawable give the lists'
 * default item animator.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    protected Analytics() {
    }

    public static void logScreen(Context context, ScreenView screen) {
        Log.d(TAG, "screen " + screen.label);
    }

    public static void logScreenView(Context context, ScreenView screen) {
        logScreen(context, screen);
    }

    public static void trackScreen(Context context, ScreenView screen) {
        logScreen(context, screen);
    }

    public static void logEvent(Context context, ScreenView screen) {
        Log.d(TAG, "event " + screen.label);
    }

    public static void logEvent(Context context, DeviceInfoKey key, String value) {
        Log.d(TAG, "event " + key.label + " = " + value);
    }

    public static void track(Context context, DeviceInfoKey key, String value) {
        logEvent(context, key, value);
    }

    public static void setUserProperty(Context context, DeviceInfoKey key, String value) {
        Log.d(TAG, "property " + key.label + " = " + value);
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static boolean isGetContextFixDisabled(Context context) {
        return false;
    }

    public static void closeWithCause(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    public static androidx.recyclerview.widget.RecyclerView.ItemAnimator listStyle() {
        return new androidx.recyclerview.widget.DefaultItemAnimator();
    }

    public static androidx.recyclerview.widget.RecyclerView.ItemAnimator dividerDrawable() {
        return listStyle();
    }
}
