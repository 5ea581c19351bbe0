package breadcrumbs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the crash reporter's breadcrumb log (the crash service is not rebuilt): breadcrumbs
 * are kept in memory, written by a single worker thread.
 */
public final class BreadcrumbQueue {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final List<String> breadcrumbs = new ArrayList<>();

    public synchronized void add(long timestamp, String text) {
        breadcrumbs.add(timestamp + " " + text);
    }
}
