package di;

/** The application's injector (Hilt's SDPROGApplication_GeneratedInjector). */
public interface RegisterDeviceContinuation {
}
