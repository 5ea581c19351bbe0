package tasks;

/**
 * Stand-in for the Play-services task continuation (the services are not rebuilt): work run
 * when a task completes, given that task.
 */
public interface TaskRunner {
    Object runCallable(RequestType requestType) throws Exception;
}
