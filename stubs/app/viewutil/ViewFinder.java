// Stand-in for androidx.viewbinding.ViewBindings under a renamed name (app.viewutil.ViewFinder):
// find is findViewById, configure adds the list divider (see viewutil.ViewFinder).
package app.viewutil;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewFinder extends viewutil.ViewFinder {
    private ViewFinder() {
    }

    public static View find(View root, int id) {
        return root.findViewById(id);
    }

    public static void configure(RecyclerView list, Object divider) {
        applyListStyle(list, divider);
    }
}
