package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of the live parameter list (layout 0x7f0c0053): add 0x7f090084, remove 0x7f090085,
 * refresh 0x7f090086 and select-all 0x7f090087 buttons, the selection bar 0x7f0900af and the list
 * 0x7f09015d.
 */
public final class ServiceListBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final MaterialButton button1;
    public final MaterialButton button2;
    public final MaterialButton button3;
    public final ConstraintLayout constraintLayoutSelection;
    public final RecyclerView recyclerView;

    public ServiceListBinding(ConstraintLayout root, MaterialButton button, MaterialButton button1, MaterialButton button2,
                              MaterialButton button3, ConstraintLayout constraintLayoutSelection, RecyclerView recyclerView) {
        this.root = root;
        this.button = button;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.constraintLayoutSelection = constraintLayoutSelection;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
