package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the cranking-test page (layout 0x7f0c003b): three buttons (0x7f09006c,
 * 0x7f090079, 0x7f09008c), the chart, the voltage gauge, the label, the verdict and the
 * last/min/max summary.
 */
public final class GaugesBinding {
    public final ConstraintLayout root;
    public final View button;
    public final View button1;
    public final View button2;
    public final View chart;
    public final View gauge;
    public final View view1;
    public final View view2;
    public final View view3;

    public GaugesBinding(ConstraintLayout root, View button, View button1, View button2, View chart, View gauge,
                         View view1, View view2, View view3) {
        this.root = root;
        this.button = button;
        this.button1 = button1;
        this.button2 = button2;
        this.chart = chart;
        this.gauge = gauge;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
