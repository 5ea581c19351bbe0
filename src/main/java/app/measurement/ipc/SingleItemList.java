package app.measurement.ipc;

import android.os.Bundle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

/**
 * Small helpers R8 gathered in one class: one-element lists (of / listOf), a Bundle from pairs,
 * an emoji font's metadata list, and the charts' elapsed-time text.
 */
public final class SingleItemList {
    private SingleItemList() {
    }

    public static List of(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static List listOf(Object element) {
        return of(element);
    }

    public static Bundle bundleOf(Pair... pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }

    public static Object readMetadata(ByteBuffer buffer) throws IOException {
        return androidx.emoji2.text.MetadataListAccess.read(buffer);
    }

    /** Elapsed time as minutes:seconds, with hours in front from one hour on (5500 ms gives "00:05"). */
    public static String formatDuration(long durationMs) {
        long seconds = durationMs / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long rest = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.US, "%02d:%02d", minutes, rest);
    }
}
