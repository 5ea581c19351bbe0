package layouts;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import belvafen.sdprog.views.RpmGauge;

/**
 * View binding of the shift-light screen (layout 0x7f0c0055): info button 0x7f090079, shift-RPM
 * button 0x7f09008a, the RPM gauge 0x7f090111 and the shift-RPM label 0x7f090271.
 */
public final class ListTabsBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final MaterialButton button1;
    public final RpmGauge rpmGauge;
    public final TextView label;

    public ListTabsBinding(ConstraintLayout root, MaterialButton button, MaterialButton button1, RpmGauge rpmGauge,
                           TextView label) {
        this.root = root;
        this.button = button;
        this.button1 = button1;
        this.rpmGauge = rpmGauge;
        this.label = label;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
