package belvafen.sdprog.init;

import di.KeyResponse;

/** The fragment component as the chart fragments' injectors see it. */
public class FragmentComponentImpl extends ComponentImpl {
    public FragmentComponentImpl(KeyResponse singleton) {
        super(singleton);
    }
}
