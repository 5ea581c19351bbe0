/*
 * Battery-state screen that binds its layout, wires three buttons to ParametersClickListener, and
 * turns the device view model's battery level into gauge, chart and verdict updates. Each
 * onDataLoaded call smooths the latest reading, shows it on the gauge, and adds the raw value to
 * the chart. While resetPending is set by the start button's listener, smoothed readings collect
 * in a list; at ten, their average is classified as discharged, low or ok, and then the flag, the
 * progress display and the list are cleared. onLoadStart blanks the status text and chart values,
 * and onLoadFinish re-enables the start button. The binding exists only between onCreateView and
 * onDestroyView, so every view access checks it for null first.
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
import java.util.regex.Pattern;

import app.cache.ColorUtils;
import app.compat.CompatDrawables;
import kotlin.jvm.internal.Intrinsics;
import utils.ListUtils;
import viewutil.ViewFinder;
import widgets.GaugeBinding;
import belvafen.sdprog.R;

public final class GaugeFragment extends ChartFragment {

    /**
     * Views found in onCreateView; null before that and after onDestroyView, which is why every
     * use reads it into a local and checks it.
     */
    public GaugeBinding binding;
    /**
     * Smoothed Float readings for the current battery check; emptied by the start button's
     * listener and again after ten of them have been averaged.
     */
    public final ArrayList readings;

    public GaugeFragment() {
        this.readings = new ArrayList();
    }

    /**
     * Lookups are nested so each runs only after the previous view was found, and id is moved to
     * the next resource before each lookup; all seven views must be present before the binding is
     * built and the root, assumed to be a ConstraintLayout, is returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.battery_state_page, container, false);
        int id = R.id.btn_battery_action;
        MaterialButton button = (MaterialButton) ViewFinder.findChildView(view, R.id.btn_battery_action);

        if (button != null) {
            id = R.id.btn_info;
            MaterialButton btnColor = (MaterialButton) ViewFinder.findChildView(view, R.id.btn_info);

            if (btnColor != null) {
                id = R.id.btn_battery_start;
                MaterialButton btnRefresh = (MaterialButton) ViewFinder.findChildView(view, R.id.btn_battery_start);

                if (btnRefresh != null) {
                    id = R.id.battery_chart;
                    LineChart chart = (LineChart) ViewFinder.findChildView(view, R.id.battery_chart);

                    if (chart != null) {
                        id = R.id.battery_voltage_gauge;
                        NewGauge gauge = (NewGauge) ViewFinder.findChildView(view, R.id.battery_voltage_gauge);

                        if (gauge != null) {
                            id = R.id.text_screen_label;
                            TextView label = (TextView) ViewFinder.findChildView(view, R.id.text_screen_label);

                            if (label != null) {
                                id = R.id.text_info;
                                TextView tvValue = (TextView) ViewFinder.findChildView(view, R.id.text_info);

                                if (tvValue != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    GaugeBinding localbinding = new GaugeBinding();
                                    localbinding.button = button;
                                    localbinding.button1 = btnColor;
                                    localbinding.button2 = btnRefresh;
                                    localbinding.chart = chart;
                                    localbinding.gauge = gauge;
                                    localbinding.label = label;
                                    localbinding.statusText = tvValue;
                                    binding = localbinding;
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }

        // 'id' holds the first view that could not be found
        String missingId = view.getResources().getResourceName(id);
        // getResourceName gives the full package:type/entry name, so the exception identifies the
        // view by name instead of a bare number.
        String msg = "Missing required view with ID: ".concat(missingId);
        throw new NullPointerException(msg);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing the view references here means callbacks that arrive later find null and skip
        // their view updates.
        binding = null;
    }

    /**
     * Button1 gets action 0 (info dialog), button gets action 1 (onActionClick) and button2 gets
     * action 2, which falls to the listener's start-check branch.
     */
    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        GaugeBinding localView = binding;
        ParametersClickListener listener;
        if (localView != null) {
            MaterialButton color = (MaterialButton) localView.button1;

            if (color != null) {
                listener = new ParametersClickListener(this, 0);
                color.setOnClickListener(listener);
            }
        }

        localView = binding;
        if (localView != null) {
            MaterialButton btnPopup = (MaterialButton) localView.button;

            if (btnPopup != null) {
                listener = new ParametersClickListener(this, 1);
                btnPopup.setOnClickListener(listener);
            }
        }

        localView = binding;
        if (localView != null) {
            MaterialButton widgetButton = (MaterialButton) localView.button2;

            if (widgetButton != null) {
                listener = new ParametersClickListener(this, 2);
                widgetButton.setOnClickListener(listener);
            }
        }

        localView = binding;
        LineChart chart;
        if (localView != null) {
            chart = (LineChart) localView.chart;

            if (chart != null) {
                // An empty no-data text keeps the chart blank rather than showing the chart
                // library's default placeholder before any values arrive.
                chart.setNoDataText("");
            }
        }

        localView = binding;
        TextView label;
        CharSequence originalText;
        if (localView != null) {
            label = (TextView) localView.label;

            if (label != null) {
                originalText = label.getText();
                String replaced;

                // Show the label on a single line
                if (originalText != null) {
                    // Every newline becomes a space, so for example a label text of
                    // "Battery\nstate" is shown as "Battery state".
                    Pattern p = Pattern.compile("\n");
                    Intrinsics.checkNotNullExpressionValue(p, "compile(...)");
                    replaced = p.matcher(originalText).replaceAll(" ");
                    Intrinsics.checkNotNullExpressionValue(replaced, "replaceAll(...)");
                } else {
                    // A null text stays null instead of becoming an empty string.
                    replaced = null;
                }

                label.setText(replaced);
            }
        }
    }

    @Override
    public final void onLoadStart() {
        // Empties the inherited values list that onDataLoaded appends to before redrawing, so the
        // chart restarts with no points.
        values.clear();
        GaugeBinding localView = binding;

        if (localView != null) {
            TextView statusText = (TextView) localView.statusText;
            if (statusText != null) {
                // Removes the verdict background colour left by a previous classification.
                statusText.setBackground((Drawable) null);
            }
        }

        localView = binding;
        if (localView != null) {
            TextView statusText = (TextView) localView.statusText;
            if (statusText != null) {
                statusText.setText(getString(R.string.battery_state_start_hint));
            }
        }

        localView = binding;
        if (localView != null) {
            TextView statusText = (TextView) localView.statusText;
            if (statusText != null) {
                // Clears the verdict icon that a previous classification placed at the end of the
                // text.
                statusText.setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
            }
        }
    }

    /**
     * Pairs with the start button's listener, which disables button2 when a check begins.
     */
    @Override
    public final void onLoadFinish() {
        GaugeBinding localView = binding;
        MaterialButton onOjb;

        if (localView != null) {
            onOjb = (MaterialButton) localView.button2;

            if (onOjb != null) {
                onOjb.setEnabled(true);
            }
        }
    }

    @Override
    public final void onDataLoaded(List data) {
        // The latest battery level may be null; it is passed to smoothValue as is, and a result
        // equal to Float.MIN_VALUE skips the whole update.
        Float coloredReading = (Float) ((app.carinfo.DeviceViewModel) viewModelC.getValue()).batteryLevel.d();

        float reading = smoothValue(coloredReading);
        if (reading != Float.MIN_VALUE) {
            // Values of 100 or more stay off the gauge but are still added to the chart below,
            // since that step only requires non-null.
            if (coloredReading != null && coloredReading < 100.0F) {
                GaugeBinding localView = binding;
                if (localView != null) {
                    NewGauge gauge = (NewGauge) localView.gauge;

                    if (gauge != null) {
                        int precision = NewGauge.precision;
                        // Truncates to one decimal place: 12.678 becomes (int) 126.78 = 126, then
                        // 126 / 10.0 = 12.6.
                        gauge.setValue((int) (10 * reading) / 10.0F, 20.0F, "V", true);
                    }
                }
            }

            if (coloredReading != null) {
                float rawReading = coloredReading;
                // The chart gets the raw value, while the gauge and the verdict use the smoothed
                // one.
                values.add(rawReading);
                GaugeBinding localView = binding;
                // setupChart receives null when the view is gone.
                setupChart(localView != null ? (LineChart) localView.chart : null);
            }

            if (resetPending) {
                ArrayList readings = this.readings;
                // Readings are only collected while a check is pending, so the verdict never
                // averages values from before the start button was pressed.
                readings.add(reading);

                // Classify the battery once enough samples have been averaged
                if (readings.size() >= 10) {
                    // Mean of the ten collected values; ten readings summing to 124.0 give 12.4,
                    // which lands in the ok band.
                    double average = ListUtils.average(readings);
                    Context context = getContext();
                    if (context != null) {
                        GaugeBinding localView = binding;
                        if (localView != null) {
                            TextView statusText = (TextView) localView.statusText;
                            if (statusText != null) {
                                statusText.setBackgroundColor(ColorUtils.getColor(context, R.color.verdict_background));
                            }
                        }
                    }

                    Drawable icon;
                    TextView textView;
                    // Bands: below 11.79 is discharged with a red warning icon, 11.79 up to but
                    // not including 11.99 is low with an orange one, 11.99 and above is ok; 11.85,
                    // for example, reads as low.
                    if (average < 11.79D) {
                        GaugeBinding localView = binding;
                        if (localView != null) {
                            TextView dischargedView = (TextView) localView.statusText;
                            if (dischargedView != null) {
                                dischargedView.setText(getString(R.string.battery_result_discharged));
                            }
                        }
                        Context iconContext = getContext();
                        if (iconContext != null) {
                            icon = CompatDrawables.getDrawable(iconContext, R.drawable.ic_verdict_warning);
                        } else {
                            icon = null;
                        }

                        Context tintContext = getContext();
                        // Tinting is skipped when there is no context or the drawable did not
                        // load; a null icon then simply leaves the end drawable empty.
                        if (tintContext != null && icon != null) {
                            icon.setTint(ColorUtils.getColor(tintContext, R.color.verdict_red));
                        }
                        GaugeBinding iconView = binding;
                        if (iconView != null) {
                            textView = (TextView) iconView.statusText;
                            if (textView != null) {
                                // The third argument is the right-hand slot, so the icon sits
                                // after the text at its own intrinsic size.
                                textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, icon, (Drawable) null);
                            }
                        }
                    } else {
                        GaugeBinding localView = binding;
                        // Only reached with an average of at least 11.79, so this test splits low
                        // from ok.
                        if (!(average < 11.99D)) {
                            if (localView != null) {
                                TextView normalView = (TextView) localView.statusText;
                                if (normalView != null) {
                                    normalView.setText(getString(R.string.battery_result_ok));
                                }
                            }
                            GaugeBinding iconView = binding;
                            if (iconView != null) {
                                TextView textView4 = (TextView) iconView.statusText;
                                if (textView4 != null) {
                                    Context iconContext = getContext();
                                    // The ok icon is not tinted and keeps the drawable's own
                                    // colours.
                                    textView4.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null,
                                            iconContext != null ? CompatDrawables.getDrawable(iconContext, R.drawable.ic_verdict_ok) : null, (Drawable) null);
                                }
                            }
                        } else {
                            if (localView != null) {
                                TextView lowView = (TextView) localView.statusText;
                                if (lowView != null) {
                                    lowView.setText(getString(R.string.battery_result_low));
                                }
                            }
                            Context iconContext = getContext();
                            if (iconContext != null) {
                                icon = CompatDrawables.getDrawable(iconContext, R.drawable.ic_verdict_warning);
                            } else {
                                icon = null;
                            }
                            Context tintContext = getContext();
                            if (tintContext != null && icon != null) {
                                icon.setTint(ColorUtils.getColor(tintContext, R.color.verdict_orange));
                            }
                            GaugeBinding iconView = binding;
                            if (iconView != null) {
                                textView = (TextView) iconView.statusText;
                                if (textView != null) {
                                    textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, icon, (Drawable) null);
                                }
                            }
                        }
                    }

                    // The flag is cleared so later readings are not collected until the start
                    // button is pressed again; dismissProgress pairs with the showLoading call
                    // made by that button's listener.
                    resetPending = false;
                    dismissProgress();
                    // The local readings points at the same list as the field, so this clear
                    // leaves the next check starting from zero readings.
                    readings.clear();
                }
            }
        }
    }
}
