package belvafen.sdprog.init;

/** The fragment component as the chart fragments' injectors see it. */
public class FragmentComponentImpl extends ComponentImpl {
    public FragmentComponentImpl(SingletonComponentImpl singleton) {
        super(singleton);
    }
}
