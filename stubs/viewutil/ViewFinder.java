// Stand-in for androidx.viewbinding.ViewBindings under a renamed name (viewutil.ViewFinder), merged
// with a list-divider helper: each find method is findViewById on the given root.
package viewutil;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class ViewFinder {
    protected ViewFinder() {
    }

    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }

    public static View findChildView(View root, int id) {
        return root.findViewById(id);
    }

    public static View findView(View root, int id) {
        return root.findViewById(id);
    }

    /** Adds the list's divider: an item decoration, or a drawable drawn between the rows. */
    public static void applyListStyle(RecyclerView list, Object divider) {
        if (divider instanceof RecyclerView.ItemDecoration) {
            list.addItemDecoration((RecyclerView.ItemDecoration) divider);
        } else if (divider instanceof Drawable) {
            DividerItemDecoration decoration = new DividerItemDecoration(list.getContext(), DividerItemDecoration.VERTICAL);
            decoration.setDrawable((Drawable) divider);
            list.addItemDecoration(decoration);
        }
    }
}
