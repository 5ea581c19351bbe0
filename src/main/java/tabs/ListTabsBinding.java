package tabs;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the car and year choice (ServiceSelectFragment): next button, progress indicator, car and year spinners. */
public final class ListTabsBinding {
    public final ConstraintLayout root;
    public final View button;
    public final View indicator;
    public final View firstSpinner;
    public final View secondSpinner;

    public ListTabsBinding(ConstraintLayout root, View button, View indicator, View firstSpinner, View secondSpinner) {
        this.root = root;
        this.button = button;
        this.indicator = indicator;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
