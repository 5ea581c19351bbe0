package analytics;

/** Stand-in for the analytics service under a second name; see app.analytics.Analytics. */
public final class Analytics extends app.analytics.Analytics {
    private Analytics() {
    }
}
