// Stand-in for an obfuscated class a.a_2 that merges Hilt's FragmentGetContextFix (H),
// Preconditions.checkState (n) and Room's StringUtil.appendPlaceholders (g).
package a;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    /** isFragmentGetContextFixDisabled: the fix is on (Hilt's default). */
    public static boolean H(Context context) {
        return false;
    }

    /** checkState */
    public static void n(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /** appendPlaceholders: count "?" separated by commas. */
    public static void g(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            builder.append('?');
            if (i < count - 1) {
                builder.append(',');
            }
        }
    }

    /** The app's screen-view event (analytics.Analytics.logScreen), merged in here. */
    public static void f(Context context, app.diag.ScreenView screen) {
        analytics.Analytics.logScreen(context, screen);
    }
}
