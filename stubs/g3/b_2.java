// Stand-in for Hilt's ActivityComponentManager and ActivityRetainedComponentManager, merged under
// the obfuscated name g3.b_2. As activity manager: r is the activity, s the retained manager, c()
// the activity component (built once from the application's singleton component). As retained
// manager: r is the view-model store owner and s the context.
package g3;

import android.app.Activity;
import android.app.Application;

public class b_2 implements i3.b_2 {
    public final Object r;
    public final Object s;
    private volatile Object component;
    private final Object lock = new Object();

    public b_2(Activity activity) {
        this.r = activity;
        this.s = new b_2(activity, activity);
    }

    private b_2(Object owner, Object context) {
        this.r = owner;
        this.s = context;
    }

    @Override
    public Object c() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    Activity activity = (Activity) r;
                    Application app = activity.getApplication();
                    if (!(app instanceof i3.b_2)) {
                        throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. Found: " + (app == null ? null : app.getClass()));
                    }
                    Object singleton = ((i3.b_2) app).c();
                    component = ((hilt.ActivityComponentBuilder) singleton).activityComponent(activity);
                }
            }
        }
        return component;
    }
}
