package breadcrumbs;

/** Stand-in for the crash reporter's breadcrumb write task: adds one breadcrumb to its queue. */
public final class BreadcrumbEvent implements Runnable {
    public final BreadcrumbQueue queue;
    public final long timestamp;
    public final String text;

    public BreadcrumbEvent(BreadcrumbQueue queue, long timestamp, String text) {
        this.queue = queue;
        this.timestamp = timestamp;
        this.text = text;
    }

    @Override
    public void run() {
        queue.add(timestamp, text);
    }
}
