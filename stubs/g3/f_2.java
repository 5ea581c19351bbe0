// Stand-in for dagger.hilt.android.internal.managers.FragmentComponentManager (obfuscated g3.f_2):
// c() builds the fragment component once from the host activity's component; b(context) finds the
// activity behind context wrappers.
package g3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

public class f_2 implements i3.b_2 {
    public final Fragment fragment;
    private volatile Object component;
    private final Object lock = new Object();

    public f_2(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object c() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = create();
                }
            }
        }
        return component;
    }

    private Object create() {
        if (fragment.getHost() == null) {
            throw new IllegalStateException("Hilt Fragments must be attached before creating the component.");
        }
        Activity activity = fragment.getActivity();
        if (!(activity instanceof i3.b_2)) {
            throw new IllegalStateException("Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: " + (activity == null ? null : activity.getClass()));
        }
        Object activityComponent = ((i3.b_2) activity).c();
        // This stub casts the activity component straight to hilt.FragmentComponentBuilder and
        // builds in one call, where Hilt fetches a builder entry point, sets the fragment, then
        // calls build.
        return ((hilt.FragmentComponentBuilder) activityComponent).fragmentComponent(fragment);
    }

    /** findActivity */
    public static Context b(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
