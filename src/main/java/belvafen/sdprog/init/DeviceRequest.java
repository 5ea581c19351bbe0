package belvafen.sdprog.init;

import di.KeyResponse;

/** The fragment component as the service-mode fragments' injectors see it. */
public class DeviceRequest extends ActivityComponent {
    public final KeyResponse singletonComponent;

    public DeviceRequest(KeyResponse singleton) {
        super(singleton);
        this.singletonComponent = singleton;
    }
}
