package util;

/** Stand-in for the analytics / Hilt helper grab-bag under a third name; see app.analytics.Analytics. */
public final class Analytics extends app.analytics.Analytics {
    private Analytics() {
    }
}
