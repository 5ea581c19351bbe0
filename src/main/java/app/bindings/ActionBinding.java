package app.bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

import belvafen.sdprog.views.NewGauge;

/**
 * View binding of the charging-test pages (layouts 0x7f0c003c idle, 0x7f0c003d revs), in lookup
 * order: calibration button 0x7f09006c, info button 0x7f090079, start button 0x7f09008c, chart,
 * RPM gauge 0x7f090112, voltage gauge 0x7f090113, description 0x7f090251, result 0x7f090265.
 */
public final class ActionBinding {
    public final ConstraintLayout root;
    public final MaterialButton actionButton;
    public final MaterialButton infoButton;
    public final MaterialButton startButton;
    public final LineChart chart;
    public final NewGauge rpmGauge;
    public final NewGauge voltageGauge;
    public final TextView descriptionText;
    public final TextView resultText;

    public ActionBinding(ConstraintLayout root, MaterialButton actionButton, MaterialButton infoButton,
                         MaterialButton startButton, LineChart chart, NewGauge rpmGauge, NewGauge voltageGauge,
                         TextView descriptionText, TextView resultText) {
        this.root = root;
        this.actionButton = actionButton;
        this.infoButton = infoButton;
        this.startButton = startButton;
        this.chart = chart;
        this.rpmGauge = rpmGauge;
        this.voltageGauge = voltageGauge;
        this.descriptionText = descriptionText;
        this.resultText = resultText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
