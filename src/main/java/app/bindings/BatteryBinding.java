package app.bindings;

import android.widget.RelativeLayout;

import belvafen.sdprog.views.DeactivatedViewPager;

/** View binding of the battery test (layout fragment_battery): target is the test pager. */
public final class BatteryBinding {
    public final DeactivatedViewPager target;
    public final RelativeLayout root;

    public BatteryBinding(DeactivatedViewPager target, RelativeLayout root) {
        this.target = target;
        this.root = root;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
