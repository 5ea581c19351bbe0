package belvafen.sdprog.init;

/** The fragment component as the account fragments' injectors see it. */
public class ComponentImpl extends DeviceRequest {
    public final ComponentModules modules;

    public ComponentImpl(SingletonComponentImpl singleton) {
        super(singleton);
        this.modules = singleton;
    }
}
