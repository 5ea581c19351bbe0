package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of the module list (ModuleListFragment): the root and its list. */
public final class ModuleListBinding {
    public final ConstraintLayout root;
    public final RecyclerView list;

    public ModuleListBinding(ConstraintLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
