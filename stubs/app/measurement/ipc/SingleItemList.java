package app.measurement.ipc;

import java.util.List;

/** Stands in for kotlin.collections.CollectionsKt.listOf(element) under an alias. */
public final class SingleItemList {
    private SingleItemList() {
    }

    public static List of(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    // Other helpers R8 put in this class: listOf(single), androidx.core BundleKt.bundleOf, emoji2's
    // metadata-list reader, and the charts' elapsed-time text.

    public static List listOf(Object element) {
        return of(element);
    }

    public static android.os.Bundle bundleOf(kotlin.Pair... pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }

    public static Object readMetadata(java.nio.ByteBuffer buffer) throws java.io.IOException {
        return androidx.emoji2.text.MetadataListAccess.read(buffer);
    }

    /** Elapsed time as minutes:seconds, with hours in front from one hour on (5500 ms gives "00:05"). */
    public static String formatDuration(long durationMs) {
        long seconds = durationMs / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long rest = seconds % 60;
        return hours > 0
                ? String.format(java.util.Locale.US, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(java.util.Locale.US, "%02d:%02d", minutes, rest);
    }
}
