package tasks;

/** Stand-in for the Play-services TaskCompletionSource (not rebuilt): a task completed once with a result. */
public final class CompletionSource {
    private boolean complete;
    private Object result;

    public synchronized void complete(Object value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        return result;
    }
}
