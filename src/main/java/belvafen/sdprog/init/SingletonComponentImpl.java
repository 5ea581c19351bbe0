package belvafen.sdprog.init;

import android.content.Context;

/** The singleton component as the chart fragments' injectors see it. */
public class SingletonComponentImpl extends ComponentModules {
    public SingletonComponentImpl(Context context) {
        super(context);
    }
}
