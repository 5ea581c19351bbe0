package belvafen.sdprog.init;

import android.content.Context;

/** The singleton component as the account fragments' injectors see it. */
public class ComponentModules extends ComponentHolder {
    public ComponentModules(Context context) {
        super(context);
    }
}
