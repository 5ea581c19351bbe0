package helpers;

/** Stand-in for a renamed androidx.room.util.StringUtil: appendPlaceholders writes count "?" separated by commas. */
public final class Analytics {
    private Analytics() {
    }

    public static void appendPlaceholders(int count, StringBuilder builder) {
        androidx.room.util.StringUtil.appendPlaceholders(builder, count);
    }
}
