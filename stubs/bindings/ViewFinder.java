// Stand-in for androidx.viewbinding.ViewBindings under a renamed name (bindings.ViewFinder).
package bindings;

import android.view.View;

public final class ViewFinder extends viewutil.ViewFinder {
    private ViewFinder() {
    }

    public static View findById(View root, int id) {
        return root.findViewById(id);
    }
}
