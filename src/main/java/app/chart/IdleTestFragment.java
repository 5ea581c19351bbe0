/*
 * Runs an idle charging test. It plots the battery level from the device view model and, once a
 * run is started, rates that level from readings taken while engine speed stays in an idle window.
 * onCreateView builds an ActionBinding, onViewCreated wires the three buttons and flattens the
 * description, and onLoadStart resets the chart series and the result text. Each onDataLoaded call
 * updates the RPM gauge from parameter "0C", smooths the level for the voltage gauge and appends
 * the raw level to the chart. While resetPending is set, it also gathers samples until ten of them
 * allow a verdict.
 */
package app.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

import belvafen.sdprog.views.NewGauge;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import app.bindings.ActionBinding;
import app.cache.ColorUtils;
import app.carinfo.DeviceViewModel;
import app.compat.DrawableLoader;
import app.model.OBDParameter;
import app.text.NumberParser;
import utils.ListUtils;
import app.views.ViewFinder;
import belvafen.sdprog.R;

public final class IdleTestFragment extends ChartFragment {

    /**
     * Despite the name, this holds results of smoothValue, not RPM readings. Filled only while
     * resetPending is set and the engine speed is in the idle window, and emptied when the speed
     * leaves the window or a verdict is shown.
     */
    public final ArrayList rpmSamples = new ArrayList();
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every view access below
     * checks it first.
     */
    public ActionBinding binding;
    /**
     * Despite the name, this holds the last parsed value of parameter "0C", the number shown on
     * the RPM gauge, and the idle window is tested against it.
     */
    public float coolantTemp;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.idle_charging_page, container, false);
        // id is updated before each lookup so that, on failure, the exception after the nested
        // checks names the view that was missing.
        int id = R.id.btn_battery_action;
        MaterialButton firstButton = (MaterialButton) ViewFinder.findView(view, id);
        if (firstButton != null) {
            id = R.id.btn_info;
            MaterialButton secondButton = (MaterialButton) ViewFinder.findView(view, id);
            if (secondButton != null) {
                id = R.id.btn_battery_start;
                MaterialButton thirdButton = (MaterialButton) ViewFinder.findView(view, id);
                if (thirdButton != null) {
                    id = R.id.battery_chart;
                    LineChart chart = (LineChart) ViewFinder.findView(view, id);
                    if (chart != null) {
                        id = R.id.battery_rpm_gauge;
                        NewGauge gauge = (NewGauge) ViewFinder.findView(view, id);
                        if (gauge != null) {
                            id = R.id.battery_voltage_gauge;
                            NewGauge secondGauge = (NewGauge) ViewFinder.findView(view, id);
                            if (secondGauge != null) {
                                id = R.id.text_screen_label;
                                TextView labelView = (TextView) ViewFinder.findView(view, id);
                                if (labelView != null) {
                                    id = R.id.text_info;
                                    TextView hintView = (TextView) ViewFinder.findView(view, id);
                                    if (hintView != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new ActionBinding(root, firstButton, secondButton, thirdButton, chart, gauge, secondGauge, labelView, hintView);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Makes the Fragment super call. With binding null, data callbacks that arrive
        // later skip every view update.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view) {
        ActionBinding activityBinding;
        TextView textView;
        MaterialButton button3;

        activityBinding = binding;
        if (activityBinding != null) {
            button3 = activityBinding.infoButton;
            if (button3 != null) {
                // The info, action and start buttons get modes 0, 1 and 2 in that order.
                button3.setOnClickListener(new ActionClickListener(this, 0));
            }
        }

        activityBinding = binding;
        if (activityBinding != null) {
            button3 = activityBinding.actionButton;
            if (button3 != null) {
                button3.setOnClickListener(new ActionClickListener(this, 1));
            }
        }

        activityBinding = binding;
        if (activityBinding != null) {
            button3 = activityBinding.startButton;
            if (button3 != null) {
                button3.setOnClickListener(new ActionClickListener(this, 2));
            }
        }

        activityBinding = binding;
        if (activityBinding != null) {
            LineChart lineChart = activityBinding.chart;
            if (lineChart != null) {
                // An empty no-data text keeps the chart blank before the first point is added.
                lineChart.setNoDataText("");
            }
        }

        activityBinding = binding;
        if (activityBinding != null) {
            textView = activityBinding.descriptionText;
            if (textView != null) {
                CharSequence charSequence = textView.getText();
                String newText;
                if (charSequence != null) {
                    // Line breaks in the description become spaces; a null text stays null.
                    Pattern pattern = Pattern.compile("\n");
                    newText = pattern.matcher(charSequence).replaceAll(" ");
                } else {
                    newText = null;
                }
                textView.setText(newText);
            }
        }
    }

    @Override
    public final void onLoadStart() {
        // Empties the plotted series, so each load starts a fresh curve.
        values.clear();

        ActionBinding activityBinding = binding;
        if (activityBinding != null) {
            TextView textView = activityBinding.resultText;
            if (textView != null) {
                // These three steps undo what a previous verdict set: the background colour, the
                // verdict text and the end-side icon.
                textView.setBackground(null);
            }
        }

        activityBinding = binding;
        if (activityBinding != null) {
            TextView textView = activityBinding.resultText;
            if (textView != null) {
                textView.setText(getString(R.string.idle_charging_start_hint));
            }
        }

        activityBinding = binding;
        if (activityBinding != null) {
            TextView textView = activityBinding.resultText;
            if (textView != null) {
                textView.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public final void onLoadFinish() {
        ActionBinding activityBinding = binding;
        if (activityBinding != null) {
            MaterialButton testButton = activityBinding.startButton;
            if (testButton != null) {
                // This is the only place in this class that enables the start button.
                testButton.setEnabled(true);
            }
        }
    }

    @Override
    public final void onDataLoaded(List results) {
        // Read at call time from the view model's LiveData; it may be null, which skips the RPM
        // gauge, the voltage gauge and the chart append.
        Float level = (Float) ((DeviceViewModel) viewModelC.getValue()).batteryLevel.getValue();

        if (results != null) {
            for (Object entry : results) {
                OBDParameter param = (OBDParameter) entry;
                // Only entries with pid "0C" are used; when there are several, each updates the
                // gauge and the last one's value stays in coolantTemp.
                if (Objects.equals(param.pid, "0C")) {
                    String value = param.value;

                    float rpm;
                    if (value != null) {
                        Float parsed = NumberParser.toFloatOrNull(value);
                        // A missing or unparseable value counts as 0, which lies outside the idle
                        // window, so during a run it empties the samples.
                        rpm = parsed != null ? parsed : 0.0f;
                    } else {
                        rpm = 0.0f;
                    }

                    coolantTemp = rpm;
                    // The RPM gauge is updated only when a battery level is present, even though
                    // the value shown does not depend on it.
                    if (level != null) {
                        ActionBinding activityBinding = binding;
                        if (activityBinding != null) {
                            NewGauge gauge = activityBinding.rpmGauge;
                            if (gauge != null) {
                                gauge.setValue(rpm, param.maxValue, "RPM", false);
                            }
                        }
                    }
                }
            }
        }

        // smoothValue receives the raw level. A result equal to Float.MIN_VALUE ends the call
        // before the voltage gauge, the chart and the sampling.
        float smoothedValue = smoothValue(level);
        if (smoothedValue == Float.MIN_VALUE) {
            return;
        }

        if (level != null) {
            // A level of 100 or more leaves the voltage gauge unchanged, but it is still charted
            // below.
            if (level < 100.0f) {
                ActionBinding activityBinding = binding;
                if (activityBinding != null) {
                    NewGauge voltageGauge = activityBinding.voltageGauge;
                    if (voltageGauge != null) {
                        int scale = NewGauge.defaultScale;
                        // The value is truncated toward zero to one decimal and shown on a 20 V
                        // scale. For example, 13.87 becomes 138.7, then 138, then 13.8.
                        voltageGauge.setValue((float)((int) (smoothedValue * 10.0f)) / 10.0f, 20.0f, "V", true);
                    }
                }
            }
        }

        if (level != null) {
            float batteryValue = level;
            // Each non-null level adds one raw, unsmoothed point. setupChart receives null when
            // there is no view.
            values.add(batteryValue);
            ActionBinding activityBinding = binding;
            setupChart(activityBinding != null ? activityBinding.chart : null);
        }

        if (!resetPending) {
            return;
        }

        float rpm = coolantTemp;
        ArrayList samples = rpmSamples;
        // Both bounds are inclusive. A speed of 800 adds the smoothed value, while 500 or 2000
        // empties the list, so a verdict needs ten consecutive in-window readings.
        if (501.0f <= rpm && rpm <= 1999.0f) {
            samples.add(Float.valueOf(smoothedValue));
        } else {
            samples.clear();
        }

        // With fewer than ten samples, the run keeps waiting and the progress dialog stays up.
        if (samples.size() < 10) {
            return;
        }

        // This is the mean of the smoothed values, in the same units as the voltage gauge, not a
        // speed.
        double averageRpm = ListUtils.average(samples);
        Context context = getContext();
        if (context != null) {
            ActionBinding activityBinding = binding;
            if (activityBinding != null) {
                TextView hintView = activityBinding.resultText;
                if (hintView != null) {
                    // The verdict background is set only while a context is available.
                    hintView.setBackgroundColor(ColorUtils.getColor(context, R.color.verdict_background));
                }
            }
        }

        Drawable icon;
        // Below 13.3 is low, from 13.3 up to but not including 14.9 is fine, and 14.9 or more is
        // high. For example, 14.2 is fine and 14.9 is high.
        if (averageRpm < 13.3) {
            ActionBinding activityBinding = binding;
            if (activityBinding != null) {
                TextView hintView = activityBinding.resultText;
                if (hintView != null) {
                    hintView.setText(getString(R.string.charging_voltage_low));
                }
            }

            Context iconContext = getContext();
            if (iconContext != null) {
                icon = DrawableLoader.getDrawable(iconContext, R.drawable.ic_verdict_warning);
            } else {
                icon = null;
            }

            Context colorContext = getContext();
            if (colorContext != null && icon != null) {
                // Warning icons are tinted red, while the OK icon below keeps its own colour.
                icon.setTint(ColorUtils.getColor(colorContext, R.color.verdict_red));
            }

            activityBinding = binding;
            if (activityBinding != null) {
                TextView hintView = activityBinding.resultText;
                if (hintView != null) {
                    // The icon goes in the end (right) slot at its intrinsic size; a null icon
                    // leaves that slot empty.
                    hintView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                }
            }
        } else if (averageRpm < 14.9) {
            ActionBinding activityBinding = binding;
            if (activityBinding != null) {
                TextView hintView = activityBinding.resultText;
                if (hintView != null) {
                    hintView.setText(getString(R.string.charging_voltage_ok));
                }
            }

            activityBinding = binding;
            if (activityBinding != null) {
                TextView hintView = activityBinding.resultText;
                if (hintView != null) {
                    Context iconContext = getContext();
                    if (iconContext != null) {
                        icon = DrawableLoader.getDrawable(iconContext, R.drawable.ic_verdict_ok);
                    } else {
                        icon = null;
                    }

                    hintView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                }
            }
        } else {
            ActionBinding activityBinding = binding;
            if (activityBinding != null) {
                TextView hintView = activityBinding.resultText;
                if (hintView != null) {
                    hintView.setText(getString(R.string.charging_voltage_high));
                }
            }

            Context iconContext = getContext();
            if (iconContext != null) {
                icon = DrawableLoader.getDrawable(iconContext, R.drawable.ic_verdict_warning);
            } else {
                icon = null;
            }

            Context colorContext = getContext();
            if (colorContext != null && icon != null) {
                icon.setTint(ColorUtils.getColor(colorContext, R.color.verdict_red));
            }

            activityBinding = binding;
            if (activityBinding != null) {
                TextView hintView = activityBinding.resultText;
                if (hintView != null) {
                    hintView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                }
            }
        }

        // Clearing the flag ends the run, so later readings only update the gauges and the chart;
        // the cleared samples leave the next run starting empty.
        resetPending = false;
        dismissProgress();

        samples.clear();
    }
}
