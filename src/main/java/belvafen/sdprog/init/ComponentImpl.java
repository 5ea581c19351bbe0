package belvafen.sdprog.init;

import di.KeyResponse;

/** The fragment component as the account fragments' injectors see it. */
public class ComponentImpl extends DeviceRequest {
    public final ComponentModules modules;

    public ComponentImpl(KeyResponse singleton) {
        super(singleton);
        this.modules = singleton;
    }
}
