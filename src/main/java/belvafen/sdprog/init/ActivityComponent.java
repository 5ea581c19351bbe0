package belvafen.sdprog.init;

/** The fragment component as the chart fragments' HostActivity injector sees it. */
public class ActivityComponent {
    public final ComponentHolder componentHolder;

    public ActivityComponent(ComponentHolder singleton) {
        this.componentHolder = singleton;
    }
}
