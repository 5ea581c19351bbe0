/*
 * Runs a raised-speed charging test. It plots the battery level from the device view model and,
 * once a run is started, rates that level from readings taken while engine speed stays above 2000.
 * onCreateView builds an ActionBinding, onViewCreated attaches ButtonClickListener2 with modes 0,
 * 1 and 2 and flattens the description, and onLoadStart resets the chart series and the result
 * text. The start button's listener sets resetPending and empties rpmSamples. onDataLoaded then
 * feeds samples until ten allow a verdict, after which it clears the flag and dismisses the
 * progress dialog.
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
import java.util.regex.Matcher;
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

public final class RevTestFragment extends ChartFragment {

    /**
     * Despite the name, this holds results of smoothValue, not RPM readings. ButtonClickListener2
     * empties it when a run starts; it is also emptied when the speed drops to 2000 or below, and
     * after a verdict.
     */
    public final ArrayList rpmSamples = new ArrayList();
    /**
     * Non-null only between onCreateView and onDestroyView. ButtonClickListener2 also reads it to
     * reach the start button.
     */
    public ActionBinding binding;
    /**
     * Despite the name, this holds the last parsed value of parameter "0C", the number shown on
     * the RPM gauge, and the sampling threshold is tested against it.
     */
    public float coolantTemp;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.rev_charging_page, container, false);

        // id is updated before each lookup so that, on failure, the exception after the nested
        // checks names the view that was missing.
        int id = R.id.btn_battery_action;
        MaterialButton button1 = (MaterialButton) ViewFinder.findView(view, id);
        if (button1 != null) {
            id = R.id.btn_info;
            MaterialButton button2 = (MaterialButton) ViewFinder.findView(view, id);
            if (button2 != null) {
                id = R.id.btn_battery_start;
                MaterialButton button3 = (MaterialButton) ViewFinder.findView(view, id);
                if (button3 != null) {
                    id = R.id.battery_chart;
                    LineChart chart = (LineChart) ViewFinder.findView(view, id);
                    if (chart != null) {
                        id = R.id.battery_rpm_gauge;
                        NewGauge gauge1 = (NewGauge) ViewFinder.findView(view, id);
                        if (gauge1 != null) {
                            id = R.id.battery_voltage_gauge;
                            NewGauge gauge2 = (NewGauge) ViewFinder.findView(view, id);
                            if (gauge2 != null) {
                                id = R.id.text_screen_label;
                                TextView textView1 = (TextView) ViewFinder.findView(view, id);
                                if (textView1 != null) {
                                    id = R.id.text_info;
                                    TextView textView2 = (TextView) ViewFinder.findView(view, id);
                                    if (textView2 != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws.
                                        ConstraintLayout rootView = (ConstraintLayout) view;
                                        binding = new ActionBinding(
                                            rootView,
                                            button1,
                                            button2,
                                            button3,
                                            chart,
                                            gauge1,
                                            gauge2,
                                            textView1,
                                            textView2
                                        );
                                        return rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; id still holds that view's id.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onDestroyView() {
        // Makes the Fragment super call. With binding null, callbacks that arrive after
        // the view is gone update nothing.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view) {
        MaterialButton button = null;
        LineChart chartView = null;
        TextView textView = null;
        ActionBinding activityBinding = binding;

        if (activityBinding != null) {
            button = activityBinding.infoButton;
        }

        if (button != null) {
            // Mode 0 on the info button shows the explanation dialog with the OK label.
            ButtonClickListener2 startTestClickListener = new ButtonClickListener2(this, 0);
            button.setOnClickListener(startTestClickListener);
        }

        activityBinding = binding;
        button = activityBinding != null ? activityBinding.actionButton : null;

        if (button != null) {
            // Mode 1 on the action button calls onActionClick.
            ButtonClickListener2 stopTestClickListener = new ButtonClickListener2(this, 1);
            button.setOnClickListener(stopTestClickListener);
        }

        activityBinding = binding;
        button = activityBinding != null ? activityBinding.startButton : null;

        if (button != null) {
            // Mode 2 on the start button begins a run: it disables this button, sets resetPending,
            // empties rpmSamples and shows the progress dialog.
            ButtonClickListener2 resetTestClickListener = new ButtonClickListener2(this, 2);
            button.setOnClickListener(resetTestClickListener);
        }

        activityBinding = binding;
        chartView = activityBinding != null ? activityBinding.chart : null;

        if (chartView != null) {
            // An empty no-data text keeps the chart blank before the first point is added.
            chartView.setNoDataText("");
        }

        activityBinding = binding;
        textView = activityBinding != null ? activityBinding.descriptionText : null;

        if (textView != null) {
            // Show the description on one line
            CharSequence text = textView.getText();
            String normalizedText = null;

            if (text != null) {
                Pattern pattern = Pattern.compile("\n");
                Matcher matcher = pattern.matcher(text);
                String replacement = " ";
                String replaced = matcher.replaceAll(replacement);
                normalizedText = replaced;
            }

            textView.setText(normalizedText);
        }
    }

    @Override
    public final void onLoadStart() {
        TextView textView = null;
        ActionBinding activityBinding = binding;

        // Empties the plotted series, so each load starts a fresh curve.
        values.clear();

        if (activityBinding != null) {
            textView = activityBinding.resultText;
        }

        // These three steps undo what a previous verdict set: the background colour, the verdict
        // text and the end-side icon.
        if (textView != null) {
            textView.setBackground(null);
        }

        activityBinding = binding;
        textView = activityBinding != null ? activityBinding.resultText : null;

        if (textView != null) {
            textView.setText(getString(R.string.rev_charging_start_hint));
        }

        activityBinding = binding;
        textView = activityBinding != null ? activityBinding.resultText : null;

        if (textView != null) {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public final void onLoadFinish() {
        MaterialButton button = null;
        ActionBinding activityBinding = binding;

        if (activityBinding != null) {
            button = activityBinding.startButton;
        }

        if (button != null) {
            // This is the only place in this class that enables the start button again after
            // ButtonClickListener2 disabled it.
            button.setEnabled(true);
        }
    }

    @Override
    public final void onDataLoaded(List parameters) {
        NewGauge gauge = null;
        ActionBinding activityBinding = null;
        float rpmValue = 0.0f;
        OBDParameter parameter = null;

        // Read at call time from the view model's LiveData; it may be null, which skips the RPM
        // gauge, the voltage gauge and the chart append.
        Float batteryLevel = (Float) ((DeviceViewModel) viewModelC.getValue()).batteryLevel.getValue();

        if (parameters != null) {
            int index = 0;
            int count = parameters.size();
            while (index < count) {
                parameter = (OBDParameter) parameters.get(index);
                // Only entries with pid "0C" are used; when there are several, each updates the
                // gauge and the last one's value stays in coolantTemp.
                if (Objects.equals(parameter.pid, "0C")) {
                    String rpmRaw = parameter.value;

                    if (rpmRaw != null) {
                        Float parsedRpm = NumberParser.toFloatOrNull(rpmRaw);
                        // A missing or unparseable value counts as 0, which is not above 2000, so
                        // during a run it empties the samples.
                        rpmValue = parsedRpm != null ? parsedRpm : 0.0f;
                    } else {
                        rpmValue = 0.0f;
                    }

                    coolantTemp = rpmValue;

                    // The RPM gauge is updated only when a battery level is present, even though
                    // the value shown does not depend on it.
                    if (batteryLevel != null) {
                        activityBinding = binding;

                        if (activityBinding != null) {
                            gauge = activityBinding.rpmGauge;
                        }

                        if (gauge != null) {
                            float maxValue = parameter.maxValue;
                            String unit = "RPM";
                            boolean fullscreen = false;
                            gauge.setValue(rpmValue, maxValue, unit, fullscreen);
                        }
                    }
                }
                index = index + 1;
            }
        }

        // smoothValue receives the raw battery level. A result equal to Float.MIN_VALUE skips
        // everything below, including the chart and the sampling.
        float smoothedRpm = smoothValue(batteryLevel);

        if (smoothedRpm != Float.MIN_VALUE) {
            if (batteryLevel != null) {
                // A level of 100 or more leaves the voltage gauge unchanged, but it is still
                // charted below.
                if (batteryLevel < 100.0f) {
                    activityBinding = binding;

                    if (activityBinding != null) {
                        gauge = activityBinding.voltageGauge;
                    }

                    if (gauge != null) {
                        int accuracyDecimals = NewGauge.defaultScale;
                        // Rounded down to one decimal place
                        float scaledRpm = (float)(int)(smoothedRpm * 10.0f) / 10.0f;
                        float voltageMax = 20.0f;
                        String unit = "V";
                        boolean fullscreen = true;
                        // The gauge runs up to 20 V. For example, a smoothed 14.26 becomes 142.6,
                        // then 142, and is shown as 14.2.
                        gauge.setValue(scaledRpm, voltageMax, unit, fullscreen);
                    }
                }
            }

            if (batteryLevel != null) {
                float batteryVoltage = batteryLevel;
                // Each non-null level adds one raw, unsmoothed point to the series.
                values.add(batteryVoltage);
                activityBinding = binding;

                LineChart chartView = activityBinding != null ? activityBinding.chart : null;

                // setupChart receives null when there is no view.
                setupChart(chartView);
            }

            if (resetPending) {
                float coolantTempValue = coolantTemp;
                ArrayList samples = rpmSamples;

                // The bound is strict: a speed of 2001 adds the smoothed value, while 2000 empties
                // the list, so a verdict needs ten consecutive readings above 2000.
                if (coolantTempValue > 2000.0f) {
                    samples.add(Float.valueOf(smoothedRpm));
                } else {
                    samples.clear();
                }

                // With fewer than ten samples, the run keeps waiting and the progress dialog stays
                // up.
                if (samples.size() >= 10) {
                    // Despite the name, this is the plain mean of the smoothed values, in the same
                    // units as the voltage gauge; nothing is squared.
                    double averageRpmSquared = ListUtils.average(samples);
                    Context context = getContext();
                    Drawable icon;
                    TextView hintView = null;

                    if (context != null) {
                        activityBinding = binding;

                        if (activityBinding != null) {
                            hintView = activityBinding.resultText;
                        } else {
                            hintView = null;
                        }

                        if (hintView != null) {
                            // The verdict background is set only while a context is available.
                            int color = ColorUtils.getColor(context, R.color.verdict_background);
                            hintView.setBackgroundColor(color);
                        }
                    }

                    // Below 13.3 is low, from 13.3 up to but not including 14.9 is fine, and 14.9
                    // or more is high. For example, 13.3 is fine and 15.0 is high.
                    if (averageRpmSquared < 13.3) {
                        activityBinding = binding;

                        if (activityBinding != null) {
                            hintView = activityBinding.resultText;
                        }

                        if (hintView != null) {
                            hintView.setText(getString(R.string.charging_voltage_low));
                        }

                        context = getContext();
                        int icon_id = R.drawable.ic_verdict_warning;

                        if (context != null) {
                            icon = DrawableLoader.getDrawable(context, icon_id);
                        } else {
                            icon = null;
                        }

                        context = getContext();

                        // Warning icons are tinted red, while the OK icon keeps its own colour.
                        if (context != null && icon != null) {
                            int color_id = R.color.verdict_red;
                            icon.setTint(ColorUtils.getColor(context, color_id));
                        }

                        activityBinding = binding;

                        if (activityBinding != null) {
                            hintView = activityBinding.resultText;
                        }

                        if (hintView != null) {
                            hintView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                        }
                    } else if (averageRpmSquared < 14.9) {
                        activityBinding = binding;

                        if (activityBinding != null) {
                            hintView = activityBinding.resultText;
                        }

                        if (hintView != null) {
                            hintView.setText(getString(R.string.charging_voltage_ok));
                        }

                        activityBinding = binding;

                        if (activityBinding != null) {
                            hintView = activityBinding.resultText;
                        } else {
                            hintView = null;
                        }

                        if (hintView != null) {
                            context = getContext();
                            int icon_id = R.drawable.ic_verdict_ok;

                            if (context != null) {
                                icon = DrawableLoader.getDrawable(context, icon_id);
                            } else {
                                icon = null;
                            }

                            // The icon goes in the end (right) slot at its intrinsic size; with no
                            // context the icon is null and the slot stays empty.
                            hintView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                        }
                    } else {
                        activityBinding = binding;

                        if (activityBinding != null) {
                            hintView = activityBinding.resultText;
                        }

                        if (hintView != null) {
                            hintView.setText(getString(R.string.charging_voltage_high));
                        }

                        context = getContext();
                        int icon_id = R.drawable.ic_verdict_warning;

                        if (context != null) {
                            icon = DrawableLoader.getDrawable(context, icon_id);
                        } else {
                            icon = null;
                        }

                        context = getContext();

                        if (context != null && icon != null) {
                            int color_id = R.color.verdict_red;
                            icon.setTint(ColorUtils.getColor(context, color_id));
                        }

                        activityBinding = binding;

                        if (activityBinding != null) {
                            hintView = activityBinding.resultText;
                        }

                        if (hintView != null) {
                            hintView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                        }
                    }

                    // Clearing the flag ends the run, so later readings only update the gauges and
                    // the chart until the start button is pressed again.
                    resetPending = false;

                    dismissProgress();
                    // Emptied so that a later run does not average in these samples.
                    samples.clear();
                }
            }
        }
    }
}
