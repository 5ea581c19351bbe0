package breadcrumbs;

/** Stand-in for the crash reporter's session (the crash service is not rebuilt): start time and breadcrumb queue. */
public final class AnalyticsSession {
    public final long startTime;
    public final BreadcrumbQueue queue;

    public AnalyticsSession(long startTime, BreadcrumbQueue queue) {
        this.startTime = startTime;
        this.queue = queue;
    }
}
