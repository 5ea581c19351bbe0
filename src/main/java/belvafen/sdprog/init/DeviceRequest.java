package belvafen.sdprog.init;

/** The fragment component as the service-mode fragments' injectors see it. */
public class DeviceRequest extends ActivityComponent {
    public final SingletonComponentImpl singletonComponent;

    public DeviceRequest(SingletonComponentImpl singleton) {
        super(singleton);
        this.singletonComponent = singleton;
    }
}
