/*
 * Builds and styles a one-series line chart from the values list, formats numbers for display,
 * averages incoming readings in batches of ten and manages one progress dialog at a time.
 * setupChart turns values into indexed entries, wraps them in one data set and one data object,
 * gives them to the LineChart, styles the axes and, last of all, changes the line color and dash.
 * showLoading and showProgressDialog create the dialog stored in progressDialog, and
 * dismissProgress closes it and clears the field. smoothValue reads resetPending and keeps the
 * samples buffer across calls, so each result depends on the calls before it. sendValue and
 * onActionClick hand work on to the device view model and to a calibration dialog.
 */
package app.chart;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.carinfo.SetRvAction;
import app.dialog.BaseFragment;
import belvafen.sdprog.R;

/**
 * Holds the sample buffer used for averaging, the values to plot and the current progress dialog.
 * The load and data hooks are empty here; the battery pages override them.
 */
public class ChartFragment extends BaseFragment {
        /**
         * Shared by every smoothValue call; it never holds more than nine floats after a call
         * returns, because reaching ten empties it.
         */
        public final ArrayList samples = new ArrayList();
        /**
         * Read by setupChart in list order; each element is cast to Number, and its position
         * becomes the entry's r value.
         */
        public final ArrayList values = new ArrayList();
        /**
         * While true, smoothValue empties samples on every call and stores nothing; smoothValue
         * itself never clears this flag.
         */
        public boolean resetPending;
        /**
         * The newest dialog made by showProgressDialog, or null after dismissProgress succeeds;
         * every use here checks it for null first.
         */
        public ProgressDialog progressDialog;

        /**
         * Whole numbers print with no decimals and all others with one, and any comma then becomes
         * a dot, so a locale with a decimal comma still yields a dot: 12.0f gives "12", and 3.46f
         * gives "3.5", even where the locale first formats it as "3,5".
         */
        public static final String formatValue(ChartFragment chartFragment, float f) {
                // Throws NullPointerException when chartFragment is null; the instance is not
                // otherwise used.
                chartFragment.getClass();
                String format = f % 1.0f == 0.0f ? String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1)) : String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
                return StringsKt.replace(format, ",", ".", false);
        }

        /**
         * Passes true for cancellable, so a cancel button is always added and onCancel goes to its
         * listener; the message is the ensureCorrectReading string fetched through o.
         */
        public static void showLoading(ChartFragment chartFragment, z4.a_2 onCancel) {
                String message = chartFragment.o(R.string.ensureCorrectReading);
                chartFragment.showProgressDialog(message, true, onCancel);
        }

        public void onLoadStart() {
        }

        public void onLoadFinish() {
        }

        // Collects samples and returns their mean once ten are gathered, Float.MIN_VALUE until then.
        public final float smoothValue(Float sample) {
                boolean resetPending = this.resetPending;
                ArrayList samples = this.samples;
                float fallback = Float.MIN_VALUE;
                // With resetPending set, the buffer is emptied and the incoming sample is returned
                // as it is, or Float.MIN_VALUE for null, without being stored.
                if (resetPending) {
                        samples.clear();
                } else {
                        // A null sample is skipped, so it neither counts toward the ten nor
                        // changes the mean.
                        if (sample != null) {
                                samples.add(Float.valueOf(sample.floatValue()));
                        }
                        // Example: after the samples 1 to 10 the sum is 55, the result is 5.5, and
                        // the buffer starts empty for the next batch. Float.MIN_VALUE is the
                        // smallest positive float, not a negative number, so a caller can tell "no
                        // result yet" apart only by an equality test.
                        if (samples.size() >= 10) {
                                Intrinsics.checkNotNullParameter(samples, "<this>");
                                float sum = 0.0F;
                                for (Number number : (ArrayList<Number>) samples) {
                                        sum += number.floatValue();
                                }
                                sample = sum / samples.size();
                                samples.clear();
                        } else {
                                sample = Float.MIN_VALUE;
                        }
                }
                return sample != null ? sample.floatValue() : fallback;
        }

        public final void dismissProgress() {
                // If dismiss throws, the exception is ignored and progressDialog keeps that
                // dialog, because the null assignment after it is skipped.
                try {
                        Dialog dialog = this.progressDialog;
                        if (dialog != null) {
                                dialog.dismiss();
                        }
                        this.progressDialog = null;
                } catch (Exception ignored) {
                }
        }

        /**
         * Rebuilds the chart data from values on each call. A null chart still gets its data and
         * marker built, but nothing is attached and every chart and axis step is skipped, since
         * each one is guarded on its own.
         */
        public final void setupChart(LineChart chart) {
                ArrayList entries = new ArrayList();
                Iterator iterator = this.values.iterator();
                int index = 0;
                N0.i_2 leftAxis;
                while (true) {
                        boolean hasNext = iterator.hasNext();
                        // Reset on every pass, so leftAxis leaves the loop as null and gets a
                        // value only when chart is non-null further down.
                        leftAxis = null;
                        if (!hasNext) {
                                break;
                        }
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        // Guards the running index: after Integer.MAX_VALUE entries the counter
                        // wraps negative, and throwIndexOverflow throws instead of storing a
                        // negative position.
                        if (index < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                        }
                        float value = ((Number) item).floatValue();
                        // Each entry takes its value in p and its position in values in r, so
                        // values [3.2, 4.0, 5.1] become entries with r equal to 0, 1 and 2.
                        O0.d_2 entry = new O0.a_2();
                        entry.q = null;
                        entry.p = value;
                        entry.r = index;
                        entries.add(entry);
                        index = nextIndex;
                }
                O0.f_2 dataSet = new O0.f_2();
                dataSet.a = null;
                dataSet.b = null;
                dataSet.c = "DataSet";
                dataSet.d = 1;
                dataSet.e = true;
                dataSet.g = 3;
                dataSet.h = Float.NaN;
                dataSet.i = Float.NaN;
                dataSet.j = true;
                dataSet.k = true;
                dataSet.l = new V0.c_2(0);
                dataSet.m = 17.0F;
                dataSet.n = true;
                dataSet.a = new ArrayList();
                ArrayList valueColors = dataSet.b = new ArrayList();
                dataSet.a.add(Integer.valueOf(Color.rgb(140, 234, 255)));
                valueColors.add(Integer.valueOf(-16777216));
                dataSet.c = null;
                // The four bounds start at opposite extremes (-3.4028235E38 is negative
                // Float.MAX_VALUE), so the first entry compared replaces them.
                dataSet.p = -3.4028235E38F;
                dataSet.q = Float.MAX_VALUE;
                dataSet.r = -3.4028235E38F;
                dataSet.s = Float.MAX_VALUE;
                dataSet.o = entries;
                // Only s and r are narrowed here, to the smallest and the largest entry r; for
                // three values they end at 0 and 2. With an empty values list the block is skipped
                // and all four bounds stay at their extremes.
                if (!entries.isEmpty()) {
                        dataSet.p = -3.4028235E38F;
                        dataSet.q = Float.MAX_VALUE;
                        dataSet.r = -3.4028235E38F;
                        dataSet.s = Float.MAX_VALUE;
                        for (O0.d_2 entry : (ArrayList<O0.d_2>) entries) {
                                if (entry == null) {
                                        continue;
                                }
                                float minX = dataSet.s;
                                float x = entry.r;
                                if (x < minX) {
                                        dataSet.s = x;
                                }
                                if (x > dataSet.r) {
                                        dataSet.r = x;
                                }
                                dataSet.a(entry);
                        }
                }
                // Several fields set below are overwritten later in this method: w by its second
                // assignment, A twice more, K by false, and the contents of b and a. The last
                // assignment of each is the one in effect.
                dataSet.t = Color.rgb(255, 187, 115);
                dataSet.u = true;
                dataSet.v = true;
                dataSet.w = 0.5F;
                dataSet.w = V0.f_2.c(0.5F);
                dataSet.x = Color.rgb(140, 234, 255);
                dataSet.z = 85;
                dataSet.A = 2.5F;
                dataSet.B = false;
                dataSet.C = 1;
                dataSet.D = null;
                dataSet.E = -1;
                dataSet.F = 8.0F;
                dataSet.G = 4.0F;
                dataSet.H = 0.2F;
                dataSet.I = null;
                dataSet.J = new L3.I_2(1);
                dataSet.K = true;
                dataSet.L = true;
                ArrayList circleColors = new ArrayList();
                dataSet.D = circleColors;
                circleColors.clear();
                circleColors.add(Integer.valueOf(Color.rgb(140, 234, 255)));
                dataSet.K = false;
                ArrayList currentValueColors = dataSet.b;
                currentValueColors.clear();
                // Replaces the one color put into b at creation with 0, clearing the same list in
                // place rather than allocating a new one.
                currentValueColors.add(Integer.valueOf(0));
                dataSet.A = V0.f_2.c(1.0F);
                dataSet.B = true;
                dataSet.y = E.a_2.b(P(), R.drawable.chart_fill);
                // dataSet reaches lineData through a one-element list, so lineData.i holds exactly
                // this one set.
                O0.f_2[] dataSetArray = {dataSet};
                O0.c_2 lineData = new O0.e_2();
                // The same extreme starting bounds as the data set, here eight of them in four
                // pairs.
                lineData.a = -3.4028235E38F;
                lineData.b = Float.MAX_VALUE;
                lineData.c = -3.4028235E38F;
                lineData.d = Float.MAX_VALUE;
                lineData.e = -3.4028235E38F;
                lineData.f = Float.MAX_VALUE;
                lineData.g = -3.4028235E38F;
                lineData.h = Float.MAX_VALUE;
                ArrayList dataSets = new ArrayList();
                dataSets.add(dataSetArray[0]);
                lineData.i = dataSets;
                lineData.a();
                if (chart != null) {
                        chart.setData(lineData);
                }
                if (chart != null) {
                        N0.b_2 description = chart.getDescription();
                        if (description != null) {
                                description.a = false;
                        }
                }
                Context context = P();
                // The marker is created with this fragment as its owner even when chart is null;
                // in that case it is never attached.
                ChartMarkerView marker = new ChartMarkerView(this, context);
                if (chart != null) {
                        chart.setMarker(marker);
                }
                if (chart != null) {
                        N0.b_2 legend = chart.getLegend();
                        if (legend != null) {
                                legend.a = false;
                        }
                }
                if (chart != null) {
                        // Adds 24 dp of extra space below the plot area.
                        chart.setExtraBottomOffset(24.0F);
                }
                N0.h xAxis;
                if (chart != null) {
                        xAxis = chart.getXAxis();
                } else {
                        xAxis = null;
                }
                if (xAxis != null) {
                        xAxis.z = 2;
                }
                if (xAxis != null) {
                        xAxis.p = true;
                }
                if (xAxis != null) {
                        xAxis.o = true;
                }
                if (xAxis != null) {
                        xAxis.e = s1.a_2.k(P(), R.color.chart_axis_text);
                }
                if (xAxis != null) {
                        xAxis.h = V0.f_2.c(1.0F);
                }
                if (xAxis != null) {
                        xAxis.g = s1.a_2.k(P(), R.color.chart_grid_line);
                }
                if (chart != null) {
                        // The a flag cleared on the description and the legend is cleared on the
                        // right axis too; only the left axis is styled further.
                        N0.b_2 axisRight = chart.getAxisRight();
                        if (axisRight != null) {
                                axisRight.a = false;
                        }
                }
                if (chart != null) {
                        leftAxis = chart.getAxisLeft();
                }
                if (leftAxis != null) {
                        leftAxis.p = true;
                }
                if (leftAxis != null) {
                        leftAxis.o = true;
                }
                if (leftAxis != null) {
                        leftAxis.h = V0.f_2.c(1.0F);
                }
                if (leftAxis != null) {
                        leftAxis.d = V0.f_2.c(12.0F);
                }
                // These two blocks must stay in this order. The first sets w to 0 and computes x
                // from the old v; the second sets v to 18 and recomputes x as |18 - w|, so x ends
                // at 18 whatever v held before.
                if (leftAxis != null) {
                        leftAxis.t = true;
                        leftAxis.w = 0.0F;
                        leftAxis.x = Math.abs(leftAxis.v - 0.0F);
                }
                if (leftAxis != null) {
                        leftAxis.u = true;
                        leftAxis.v = 18.0F;
                        leftAxis.x = Math.abs(18.0F - leftAxis.w);
                }
                if (leftAxis != null) {
                        leftAxis.e = s1.a_2.k(P(), R.color.chart_axis_text);
                }
                if (leftAxis != null) {
                        leftAxis.g = s1.a_2.k(P(), R.color.chart_grid_line);
                }
                if (leftAxis != null) {
                        leftAxis.f = new P0.b_2(this);
                }
                if (chart != null) {
                        // The redraw is requested before the line color and dash below are set.
                        // Those later changes go to the same dataSet object already inside
                        // lineData, and nothing here invalidates again.
                        chart.invalidate();
                }
                int lineColor = s1.a_2.k(P(), R.color.verdict_red);
                if (dataSet.a == null) {
                        dataSet.a = new ArrayList();
                }
                dataSet.a.clear();
                dataSet.a.add(Integer.valueOf(lineColor));
                dataSet.A = V0.f_2.c(1.0F);
                // Draws 25 units of line and then a 5 unit gap, starting at phase 0.
                dataSet.I = new DashPathEffect(new float[]{25.0F, 5.0F}, 0.0F);
        }

        public void onDataLoaded(List list) {
        }

        /**
         * Scales by 100, truncates toward zero and zero-pads to a minimum width of four: 0.5 gives
         * "0050", 12.5 gives "1250", 123.0 gives "12300", and -1.0 gives "-100" because the sign
         * counts toward the four.
         */
        public final void sendValue(float value) {
                String format = String.format("%04d", Arrays.copyOf(new Object[]{Integer.valueOf((int) (value * 100))}, 1));
                ((app.carinfo.DeviceViewModel) this.viewModelC.getValue()).selectedModel.f(new SetRvAction(format));
        }

        /**
         * Builds and shows a new calibration dialog on each call without keeping a reference to
         * it; the title, layout and three button texts are written into the builder's params
         * before the dialog is shown.
         */
        public final void onActionClick() {
                // The neutral and positive buttons use FloatDialogListener, told apart by the int
                // passed. The negative button has no listener.
                I1.e_2 builder = new I1.e_2(P(), R.style.AppDialogTheme);
                String title = o(R.string.voltage_calibration_title);
                g.e_2 params = (g.e_2) builder.r;
                params.f = title;
                params.r = null;
                params.q = R.layout.voltage_calibration_dialog;
                String neutralText = o(R.string.voltage_calibration_reset);
                FloatDialogListener neutralListener = new FloatDialogListener(this, 0);
                params.k = neutralText;
                params.l = neutralListener;
                params.i = o(R.string.action_cancel);
                params.j = null;
                String positiveText = o(R.string.voltage_calibration_save);
                FloatDialogListener positiveListener = new FloatDialogListener(this, 1);
                params.g = positiveText;
                params.h = positiveListener;
                builder.a().show();
        }

        /**
         * onCancel must be non-null even when cancellable is false, because this check runs first
         * and throws otherwise.
         */
        public final void showProgressDialog(String message, boolean cancellable, z4.a_2 onCancel) {
                Intrinsics.checkNotNullParameter(onCancel, "onCancel");
                // Each call stores a new dialog in progressDialog, and one already showing is not
                // dismissed here, so dismissProgress can reach only the newest. Any exception
                // while building or showing is ignored, and the field may then hold a dialog that
                // was never shown.
                try {
                        (this.progressDialog = new ProgressDialog(h(), R.style.AppDialogTheme)).setMessage(message);
                        if (cancellable) {
                                AlertDialog dialog = this.progressDialog;
                                if (dialog != null) {
                                        // -2 is DialogInterface.BUTTON_NEGATIVE, so the cancel
                                        // entry takes the negative button slot and
                                        // CancelDialogClickListener receives onCancel.
                                        dialog.setButton(-2, o(R.string.action_cancel), new CancelDialogClickListener(this, onCancel));
                                }
                        }
                        Dialog dialog = this.progressDialog;
                        if (dialog != null) {
                                // Back presses and outside touches don't close it; without the
                                // cancel button it stays up until code such as dismissProgress
                                // dismisses it.
                                dialog.setCancelable(false);
                        }
                        Dialog shownDialog = this.progressDialog;
                        if (shownDialog != null) {
                                shownDialog.show();
                        }
                } catch (Exception ignored) {
                }
        }
}
