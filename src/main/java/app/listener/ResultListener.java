package app.listener;

import breadcrumbs.AnalyticsEventReceiver;

/**
 * Callback that receives the analytics event receiver (breadcrumbs).
 */
public interface ResultListener  {
     void onResult(AnalyticsEventReceiver result);
}
