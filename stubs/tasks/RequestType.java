package tasks;

/** Stand-in for a Play-services task as a continuation receives it (the services are not rebuilt). */
public class RequestType {
}
