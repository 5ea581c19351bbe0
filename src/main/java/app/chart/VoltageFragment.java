/*
 * Drives the cranking test page. A builds the view binding, K wires the three buttons and the
 * chart, and onLoadStart and onLoadFinish reset the result views and re-enable the start button.
 * On each data update, onDataLoaded smooths the battery voltage from the shared DeviceViewModel,
 * updates the gauge and the chart, and, while resetPending is set, collects smoothed samples. Once
 * 5000 ms have passed since lastSampleTime, it shows the first, lowest and highest sample along
 * with a verdict based on the lowest. It then clears the flag, dismisses the progress dialog and
 * empties the samples.
 */
package app.chart;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

import databinding.GaugesBinding;
import belvafen.sdprog.views.NewGauge;
import app.carinfo.DeviceViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import belvafen.sdprog.R;

public final class VoltageFragment extends ChartFragment {
    /**
     * Created in A and set to null in C. Every use checks for null, so callbacks that arrive
     * without a view skip their UI updates.
     */
    public GaugesBinding binding;
    /**
     * Compared with System.currentTimeMillis() to decide when the 5000 ms collection window has
     * ended.
     */
    public long lastSampleTime;
    /**
     * Holds the smoothed voltages collected while resetPending is set, and is emptied after each
     * verdict.
     */
    public final ArrayList recentVoltages = new ArrayList<>();

    @Override
    public final void K(View view) {
        MaterialButton matbutton;
        MaterialButton matbutton1;
        MaterialButton matbutton2;
        LineChart chart;

        GaugesBinding binding = this.binding;
        if (binding != null && (matbutton = (MaterialButton) binding.button) != null) {
            matbutton.setOnClickListener(new GaugeClickListener(this, 0));
        }
        GaugesBinding binding2 = this.binding;
        if (binding2 != null && (matbutton1 = (MaterialButton) binding2.button1) != null) {
            matbutton1.setOnClickListener(new GaugeClickListener(this, 1));
        }
        GaugesBinding binding3 = this.binding;
        if (binding3 != null && (matbutton2 = (MaterialButton) binding3.button2) != null) {
            matbutton2.setOnClickListener(new GaugeClickListener(this, 2));
        }
        GaugesBinding binding4 = this.binding;
        if (binding4 != null && (chart = (LineChart) binding4.chart) != null) {
            // With an empty no-data text, the chart shows nothing until the first value is added.
            chart.setNoDataText("");
        }

        GaugesBinding binding5 = this.binding;
        TextView textView;
        if (binding5 != null && (textView = (TextView) binding5.view1) != null) {
            CharSequence text = textView.getText();
            // A null text stays null; otherwise every "\n" becomes a single space.
            textView.setText(text != null ? Pattern.compile("\n").matcher(text).replaceAll(" ") : null);
        }
    }

    @Override
    public final void onLoadStart() {
        // Emptying the chart values means a new run draws only its own readings.
        this.values.clear();
        GaugesBinding binding;
        TextView view;
        binding = this.binding;
        if (binding != null && (view = (TextView) binding.view3) != null) {
            // The verdict view changes below undo what onDataLoaded sets: the background colour,
            // the verdict text and the icon.
            view.setVisibility(View.GONE);
        }
        GaugesBinding binding1;
        binding1 = this.binding;
        if (binding1 != null && (view = (TextView) binding1.view2) != null) {
            view.setBackground(null);
        }

        binding = this.binding;
        if (binding != null && (view = (TextView) binding.view2) != null) {
            view.setText(o(R.string.cranking_test_start_hint));
        }
        binding = this.binding;
        if (binding != null && (view = (TextView) binding.view2) != null) {
            view.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public final void onLoadFinish() {
        GaugesBinding binding;
        MaterialButton button2;
        binding = this.binding;
        if (binding != null && (button2 = (MaterialButton) binding.button2) != null) {
            // onLoadFinish only re-enables this button; nothing else is reset here.
            button2.setEnabled(true);
        }
    }

    @Override
    public final void onDataLoaded(List list) {
        Object viewModel = this.viewModelC.getValue();
        Float batteryLevel = (Float) ((DeviceViewModel) viewModel).batteryLevel.d();
        // A result of Float.MIN_VALUE from smoothValue counts as "no value". The whole update is
        // then skipped, including sample collection.
        float smooth = smoothValue(batteryLevel);
        if (smooth != Float.MIN_VALUE) {
            if (batteryLevel != null && batteryLevel < 100.0F) {
                GaugesBinding binding = this.binding;
                NewGauge gauge;
                if (binding != null && (gauge = (NewGauge) binding.gauge) != null) {
                    // Truncates to one decimal rather than rounding. Example: 12.47 gives (int)
                    // 124.7 = 124, which shows as 12.4 on a scale with maximum 20 V.
                    gauge.setValue((int) (10 * smooth) / 10.0F, 20.0F, "V", true);
                }
            }

            if (batteryLevel != null) {
                float f = batteryLevel.floatValue();
                // The chart receives the raw reading, while the gauge and the samples use the
                // smoothed value.
                this.values.add(Float.valueOf(f));
                GaugesBinding binding = this.binding;
                setupChart(binding != null ? (LineChart) binding.chart : null);
            }

            if (this.resetPending) {
                ArrayList samples = this.recentVoltages;
                samples.add(Float.valueOf(smooth));
                // Once five seconds have passed, show last, lowest and highest sample and the verdict
                if (System.currentTimeMillis() - this.lastSampleTime >= 5000L) {
                    // The sample just added guarantees at least one element, so the 0 fallbacks
                    // for first, min and max are not reached here. The first element in the list
                    // fills the "last" line.
                    Float lastSample = (Float) CollectionsKt.firstOrNull(samples);
                    float last = lastSample != null ? lastSample.floatValue() : 0.0F;

                    Float minBold;
                    // Linear scans for the minimum and the maximum. Example: samples 12.1, 9.8 and
                    // 11.5 give min 9.8 and max 12.1.
                    Iterator iterator = samples.iterator();
                    if (!iterator.hasNext()) {
                        minBold = null;
                    } else {
                        float min = ((Number) iterator.next()).floatValue();
                        while (iterator.hasNext()) {
                            min = Math.min(min, ((Number) iterator.next()).floatValue());
                        }
                        minBold = Float.valueOf(min);
                    }
                    float minValue = minBold != null ? minBold.floatValue() : 0f;
                    iterator = samples.iterator();
                    Float maxBold;
                    if (!iterator.hasNext()) {
                        maxBold = null;
                    } else {
                        float max = ((Number) iterator.next()).floatValue();
                        while (iterator.hasNext()) {
                            max = Math.max(max, ((Number) iterator.next()).floatValue());
                        }
                        maxBold = Float.valueOf(max);
                    }

                    float maxValue = maxBold != null ? maxBold.floatValue() : 0f;

                    GaugesBinding binding2;
                    TextView textView;
                    binding2 = this.binding;
                    if (binding2 != null && (textView = (TextView) binding2.view3) != null) {
                        textView.setVisibility(View.VISIBLE);
                    }

                    binding2 = this.binding;
                    if (binding2 != null && (textView = (TextView) binding2.view3) != null) {
                        Locale locale = Locale.ENGLISH;
                        // Locale.ENGLISH keeps a dot as the decimal separator. %.1f rounds, so
                        // 9.84 prints as "9.8V", and the three label/value pairs appear on
                        // separate lines.
                        String formatVoltages = String.format(locale, "%s %.1fV\n%s %.1fV\n%s %.1fV", Arrays.copyOf(new Object[]{o(R.string.voltage_label_last), Float.valueOf(last), o(R.string.voltage_label_min), Float.valueOf(minValue), o(R.string.voltage_label_max), Float.valueOf(maxValue)}, 6));

                        textView.setText(formatVoltages);
                    }
                    Context context = j();
                    if (context != null) {
                        GaugesBinding binding3;
                        binding3 = this.binding;
                        if (binding3 != null && (textView = (TextView) binding3.view2) != null) {
                            textView.setBackgroundColor(s1.a_2.k(context, R.color.verdict_background));
                        }
                    }

                    // The verdict depends only on the lowest sample. Example: a minimum of 9.8
                    // gives the good result, while a minimum of 7.0 gives the bad result with an
                    // orange-tinted warning icon.
                    if (minValue >= 7.19) {
                        binding2 = this.binding;
                        if (binding2 != null && (textView = (TextView) binding2.view2) != null) {
                            textView.setText(o(R.string.cranking_result_good));
                        }

                        binding2 = this.binding;
                        if (binding2 != null && (textView = (TextView) binding2.view2) != null) {
                            Context iconContext = j();
                            Drawable icon = iconContext != null ? E.a_2.b(iconContext, R.drawable.ic_verdict_ok) : null;
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                        }
                    } else {
                        binding2 = this.binding;
                        if (binding2 != null && (textView = (TextView) binding2.view2) != null) {
                            textView.setText(o(R.string.cranking_result_bad));
                        }

                        Drawable icon;
                        Context iconContext = j();
                        if (iconContext != null) {
                            icon = E.a_2.b(iconContext, R.drawable.ic_verdict_warning);
                        } else {
                            icon = null;
                        }

                        Context tintContext = j();
                        if (tintContext != null && icon != null) {
                            // The tint is applied only when both a context and the icon are
                            // available; otherwise the icon is shown as loaded, or no icon is
                            // shown.
                            icon.setTint(s1.a_2.k(tintContext, R.color.verdict_orange));
                        }

                        binding2 = this.binding;
                        if (binding2 != null && (textView = (TextView) binding2.view2) != null) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                        }
                    }

                    // Clearing the flag stops sample collection until a new test sets it again.
                    // Emptying the samples makes the next run start from nothing.
                    this.resetPending = false;
                    dismissProgress();
                    samples.clear();
                }
            }
        }
    }

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        View view = this.k().inflate(R.layout.cranking_test_page, container, false);
        int i = R.id.btn_battery_action;

        MaterialButton materialButton = (MaterialButton) e5.d_2.q(view, R.id.btn_battery_action);
        if (materialButton != null) {
            i = R.id.btn_info;
            MaterialButton materialButton1 = (MaterialButton) e5.d_2.q(view, R.id.btn_info);
            if (materialButton1 != null) {
                i = R.id.btn_battery_start;
                MaterialButton materialButton2 = (MaterialButton) e5.d_2.q(view, R.id.btn_battery_start);
                if (materialButton2 != null) {
                    i = R.id.battery_chart;
                    LineChart lineChart = (LineChart) e5.d_2.q(view, R.id.battery_chart);
                    if (lineChart != null) {
                        i = R.id.battery_voltage_gauge;
                        NewGauge newGauge = (NewGauge) e5.d_2.q(view, R.id.battery_voltage_gauge);
                        if (newGauge != null) {
                            i = R.id.text_screen_label;
                            TextView textView = (TextView) e5.d_2.q(view, R.id.text_screen_label);
                            if (textView != null) {
                                i = R.id.text_info;
                                TextView textView2 = (TextView) e5.d_2.q(view, R.id.text_info);
                                if (textView2 != null) {
                                    i = R.id.text_info_extra;
                                    TextView textView3 = (TextView) e5.d_2.q(view, R.id.text_info_extra);
                                    if (textView3 != null) {
                                        // The layout's root must be a ConstraintLayout; any other
                                        // root type makes this cast throw a ClassCastException.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        this.binding = new GaugesBinding(root, materialButton, materialButton1, materialButton2, lineChart, newGauge, textView, textView2, textView3);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(name));
        throw nullPointerException;
    }

    @Override
    public final void C() {
        T = true;
        binding = null;
    }
}
