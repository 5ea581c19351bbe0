package app.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of the freeze-frame list (layout 0x7f0c0048): the list 'recyclerParams'. */
public final class ItemListBinding {
    public final LinearLayout root;
    public final RecyclerView recycler;

    public ItemListBinding(LinearLayout root, RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
