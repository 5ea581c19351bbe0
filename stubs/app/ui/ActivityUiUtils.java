package app.ui;

/** Stands in for kotlin.internal.ProgressionUtilKt.getProgressionLastElement under an alias. */
public final class ActivityUiUtils {
    private ActivityUiUtils() {
    }

    public static int lastStep(int start, int end, int step) {
        return kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
