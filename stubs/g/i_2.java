// Stand-in for the renamed androidx/Hilt context-available hook g.i_2 (kind 3: the Hilt activity
// inject hook): the activity's component fills the activity's @Inject fields.
package g;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class i_2 implements OnContextAvailableListener {
    public final Object owner;
    public final int kind;

    public i_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (kind == 3 && owner instanceof i3.b_2) {
            Object component = ((i3.b_2) owner).c();
            if (component instanceof hilt.ActivityInjector) {
                ((hilt.ActivityInjector) component).injectActivity(owner);
            }
        }
    }
}
