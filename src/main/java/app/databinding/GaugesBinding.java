/*
 * Inflates the gauges layout and finds the needle gauge, its frame and four digital clocks once,
 * keeping them in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import belvafen.sdprog.R;
import belvafen.sdprog.views.DigitalClockLayout;
import belvafen.sdprog.views.Gauge;

/**
 * View binding of the live gauges (layout fragment_gauges): the needle gauge with its title button
 * in gaugeFrame, and four digital clocks in clockRow.
 */
public final class GaugesBinding {
    public final LinearLayout root;
    public final View gaugeFrame;
    public final Gauge gauge;
    public final View clockRow;
    public final DigitalClockLayout clock1;
    public final DigitalClockLayout clock2;
    public final DigitalClockLayout clock3;
    public final DigitalClockLayout clock4;

    /**
     * Lookups search the whole inflated tree, so the clocks are found even though they sit inside
     * clockRow; a missing id leaves its field null.
     */
    private GaugesBinding(LinearLayout root) {
        this.root = root;
        gaugeFrame = root.findViewById(R.id.gaugeFrame);
        gauge = root.findViewById(R.id.gauge);
        clockRow = root.findViewById(R.id.clockRow);
        clock1 = root.findViewById(R.id.clock1);
        clock2 = root.findViewById(R.id.clock2);
        clock3 = root.findViewById(R.id.clock3);
        clock4 = root.findViewById(R.id.clock4);
    }

    public static GaugesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added only on request, so the returned root is the layout's own
        // LinearLayout; parent may be null when attachToParent is false.
        View view = inflater.inflate(R.layout.fragment_gauges, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new GaugesBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
