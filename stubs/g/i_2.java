// Stand-in for the renamed androidx/Hilt context-available hook g.i_2 (kind 3: the Hilt activity
// inject hook). The activities built here have no @Inject fields of their own: the hook has no work.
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
    }
}
