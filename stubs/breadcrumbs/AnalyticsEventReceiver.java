package breadcrumbs;

/** Stand-in for the crash reporter's analytics-event receiver (the crash service is not rebuilt): its session. */
public final class AnalyticsEventReceiver {
    public final AnalyticsSession session;

    public AnalyticsEventReceiver(AnalyticsSession session) {
        this.session = session;
    }
}
