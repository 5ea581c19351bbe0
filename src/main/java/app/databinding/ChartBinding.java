/*
 * Inflates the parameter-chart layout and looks up each of its views once, keeping them in final
 * fields for the chart screen. The layout is always inflated detached and added to the parent only
 * on request, and its root must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import belvafen.sdprog.R;
import belvafen.sdprog.views.LineChartView;

/**
 * View binding of the parameter chart (layout fragment_parameter_detail): the chart and, for each
 * of the two parameters, a panel with its pick button, title, elapsed time and value.
 */
public final class ChartBinding {
    public final LinearLayout root;
    public final LineChartView chart;
    public final LinearLayout panelContainer;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final TextView primaryTitle;
    public final TextView secondaryTitle;
    public final TextView timeFirst;
    public final TextView valueFirst;
    public final TextView timeSecond;
    public final TextView valueSecond;
    /** The second parameter's value, under the name the picker clears it by. */
    public final TextView secondaryValue;
    /** Colour swatch of the second line. */
    public final View secondaryIndicator;

    private ChartBinding(LinearLayout root) {
        this.root = root;
        // Each lookup yields null if the layout lacks that id; the fields are set only here.
        chart = root.findViewById(R.id.lineChart);
        panelContainer = root.findViewById(R.id.panelContainer);
        leftPanel = root.findViewById(R.id.leftPanel);
        rightPanel = root.findViewById(R.id.rightPanel);
        firstButton = root.findViewById(R.id.firstButton);
        secondButton = root.findViewById(R.id.secondButton);
        primaryTitle = root.findViewById(R.id.primaryTitle);
        secondaryTitle = root.findViewById(R.id.secondaryTitle);
        timeFirst = root.findViewById(R.id.timeFirst);
        valueFirst = root.findViewById(R.id.valueFirst);
        timeSecond = root.findViewById(R.id.timeSecond);
        valueSecond = root.findViewById(R.id.valueSecond);
        // secondaryValue is the same view as valueSecond, not a second one, so text set through
        // either name shows in both.
        secondaryValue = valueSecond;
        secondaryIndicator = root.findViewById(R.id.secondaryIndicator);
    }

    /**
     * parent may be null only when attachToParent is false, since it is then never touched.
     */
    public static ChartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than parent,
        // which the cast below relies on; a root that is not a LinearLayout throws
        // ClassCastException.
        View view = inflater.inflate(R.layout.fragment_parameter_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ChartBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
