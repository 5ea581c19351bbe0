/*
 * Turns one-argument callbacks from several screens into updates of those screens: a speed test
 * timer, a vehicle info panel, fault code details and list pages, a rev counter with shift light,
 * DPF controls and a database version check. invoke picks the branch by the kind number fixed at
 * construction and casts the stored receiver to the screen that branch serves. The timing, peak
 * speed, rpm and warning state lives in fields on those receivers, so each call builds on what
 * earlier calls left there. The version-check branch hands a newer database to downloadDatabase,
 * which links a progress dialog, a download task and completion callbacks on the shared file
 * manager.
 */
package belvafen.sdprog.ui;

import layouts.ListTabsBinding;
import app.holder.CarMarkHolder;



import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import belvafen.sdprog.views.DeactivatedViewPager;
import belvafen.sdprog.views.Gauge;
import belvafen.sdprog.views.RpmGauge;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import collections.EmptyLists;
import collections.ListLookup;

import app.chart.SpeedTestFragment;
import app.chart.InfoFragment;
import app.chart.TabbedListFragment;
import app.chart.TabbedDetailsFragment;
import app.chart.DetailsPagerAdapter;
import app.chart.RaceFragment;














import app.startup.NoWhenBranchException;



import app.model.DtcInfo;
import app.model.CarInfo;
import app.model.DtcCode;
import app.model.OBDParameter;

import databinding.SpeedTestBinding;



import app.adapters.ItemAdapter;
import fragment.ConnectionListener;


import app.ui.GaugeAnimatorListener;
import app.bluetooth.DemoActionsFragment;
import app.carinfo.DpfAction;
import app.fragments.FragmentBinding;
import app.api.DFile;
import app.api.FileDownloadTask;
import app.api.FileManager;
import app.carinfo.DtcCallback;
import app.carinfo.SuccessResult;
import app.chart.ModeSelectionFragment;
import app.chart.ModeSwitchCoroutine;
import app.dialog.ScanFragment;
import app.support.AppCallbackAdapter;
import serviceMode.model.VersionItem;
import belvafen.sdprog.R;

/**
 * A single Function1 whose behavior is chosen by kind. The receiver is cast to the type that
 * branch expects, so a mismatched pair fails with ClassCastException on the first invoke. Every
 * kind returns Unit.INSTANCE (the String kinds moved to MultiActionLambdaOtherVersion).
 */
public final class MultiActionLambda implements U4.e_2 {
    /**
     * The screen the chosen branch casts and writes to; its type has to match what the branch for
     * kind expects.
     */
    public final Object receiver;
    /**
     * Branch selector read on every invoke; it never changes after construction.
     */
    public final int kind;

    /**
     * Takes the kind first and the receiver second, the reverse of the field order above.
     */
    public MultiActionLambda(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    /**
     * Kinds 6, 8, 10, 11, 12, 14, 16 and 17 have branches; any other kind returns Unit.INSTANCE
     * without reading its argument or the receiver.
     */
    @Override
    public final Object invoke(Object p0) {
        // visible is the View.VISIBLE value 0 used in kind 11; list served kind 9, which moved to
        // MultiActionLambdaOtherVersion with kind 7.
        ArrayList list = null;
        int visible = 0;
        switch (this.kind) {
            case 6: {
                // A null argument casts to null and is handled below by skipping the scan, so the
                // last stored speed sample is processed again.
                List it = (List) p0;
                SpeedTestFragment fragment = (SpeedTestFragment) this.receiver;
                // Fails at once if the lambda was built with a null receiver, before any field of
                // it is read.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (it != null) {
                    for (OBDParameter pidValue : (List<OBDParameter>) it) {
                        String pid = pidValue.pid;
                        // Only the speed PID "0D" is kept; if the list holds several such entries,
                        // the last one wins.
                        if (pid != null && pid.compareTo("0D") == 0) {
                            fragment.testSettings = pidValue;
                        }
                    }
                }
                // Until a speed sample has arrived once, nothing is drawn and no timing happens.
                OBDParameter speedPid = fragment.testSettings;
                if (speedPid != null) {
                    SpeedTestBinding binding = fragment.binding;
                    if (binding != null) {
                        Gauge gauge = binding.viewSurface;
                        if (gauge != null) {
                            gauge.update(speedPid, true);
                        }
                    }
                    OBDParameter current = fragment.testSettings;
                    String value;
                    // A value of "-" marks a sample without a reading and skips all timing for
                    // this call; a null value goes on and counts as speed 0.
                    if (current == null || (value = current.value) == null || value.compareTo("-") != 0) {
                        OBDParameter checked = fragment.testSettings;
                        Intrinsics.checkNotNull(checked);
                        String speedText = checked.value;
                        int n;
                        if (speedText != null) {
                            // Text that is not a plain integer, such as "12.5", makes parseInt
                            // throw NumberFormatException out of invoke.
                            n = Integer.parseInt(speedText);
                        } else {
                            n = 0;
                        }
                        // times is the fragment's own array, so the writes into it below persist
                        // across calls: index 0 holds the target time, indices 1 to 3 the 100, 120
                        // and 140 km/h times of mode 0, and 0 means not yet reached.
                        boolean aborted = fragment.hasSavedResult;
                        long[] times = fragment.results;
                        // after an aborted run, reset once the car is nearly standing again
                        if (aborted && n < 3 && times[0] == 0L) {
                            // progress holds the peak speed of the run (see the end of this
                            // branch), so it is cleared with the run flags.
                            fragment.progress = 0.0f;
                            fragment.running = false;
                            fragment.idle = true;
                            fragment.hasSavedResult = false;
                        }
                        // After an abort the whole timing block is skipped until the reset above
                        // clears hasSavedResult.
                        if (!fragment.hasSavedResult) {
                            // Dropping below 3 km/h arms idle, so a run can only start from near
                            // standstill.
                            if (n < 3) {
                                fragment.idle = true;
                            }
                            // The run starts on the first moving sample after idle; startTime
                            // anchors the displayed clock and endTime the distance integration.
                            if (!fragment.running && n > 0 && fragment.idle) {
                                fragment.progress = 0.0f;
                                fragment.endTime = fragment.startTime = System.currentTimeMillis();
                                fragment.running = true;
                                fragment.elapsed = 0.0;
                            }
                            // Modes 1 to 4 measure distance, so only they integrate; modes 0 and 5
                            // compare the speed itself.
                            int mode = fragment.testIndex;
                            if (1 <= mode && mode < 5) {
                                // For example, 90 km/h over 0.5 s since the last sample adds 90 *
                                // 1000 / 3600 * 0.5 = 12.5 m.
                                double seconds = (System.currentTimeMillis() - fragment.endTime) / 1000.0;
                                if (seconds > 0.0) {
                                    // integrate km/h over elapsed seconds into meters
                                    fragment.elapsed = n * 1000.0 / 3600.0 * seconds + fragment.elapsed;
                                }
                                // The sample clock moves on even when no time has passed, so the
                                // next interval starts from now.
                                fragment.endTime = System.currentTimeMillis();
                            }
                            int currentMode = fragment.testIndex;
                            double measured;
                            double target;
                            // Mode 0 targets 50 km/h, mode 5 targets 200 km/h, and every other
                            // mode compares meters driven against speedFactors at the mode's
                            // index.
                            if (currentMode != 0) {
                                if (currentMode != 5) {
                                    measured = fragment.elapsed;
                                    target = fragment.speedFactors[currentMode];
                                } else {
                                    measured = n;
                                    target = 200.0;
                                }
                            } else {
                                measured = n;
                                target = 50.0;
                            }
                            // Without a binding the view is gone: no text is set, but the abort
                            // check and peak tracking below still run.
                            SpeedTestBinding resultBinding = fragment.binding;
                            if (resultBinding != null) {
                                boolean withAlpha = fragment.running;
                                TextView firstView = resultBinding.time1;
                                TextView secondView = resultBinding.time2;
                                // The elapsed milliseconds are stored into times[0] inside the
                                // format call, so the first sample to reach the target freezes the
                                // result; for example 6420 ms shows as "6.4s", with the decimal
                                // separator of the default locale.
                                if (withAlpha && times[0] == 0L && measured >= target) {
                                    firstView.setText(String.format("%.1fs", Arrays.copyOf(new Object[] { Float.valueOf((times[0] = System.currentTimeMillis() - fragment.startTime) / 1000.0F) }, 1)));
                                    // The int cast cuts the distance toward zero, so 12.9 m shows
                                    // as "12m".
                                    secondView.setText((int) fragment.elapsed + "m");
                                    fragment.startBounceAnimation(firstView);
                                    // In mode 0 the second label is the 100 km/h timer, so it
                                    // bounces only when its own mark is reached below.
                                    if (fragment.testIndex != 0) {
                                        fragment.startBounceAnimation(secondView);
                                    }
                                    fragment.saveResults(fragment.testIndex, times);
                                }
                                else if (withAlpha && times[0] == 0L) {
                                    firstView.setText(String.format("%.1fs", Arrays.copyOf(new Object[] { Float.valueOf((System.currentTimeMillis() - fragment.startTime) / 1000.0F) }, 1)));
                                    secondView.setText((int) fragment.elapsed + "m");
                                }
                                // Mode 0 also times 100, 120 and 140 km/h on the second, third and
                                // fourth labels; the second label's text set above is replaced in
                                // the same call by the 100 km/h clock.
                                if (fragment.testIndex == 0) {
                                    boolean running100 = fragment.running;
                                    // Each mark is recorded once, when its slot is still 0 and the
                                    // speed reaches it, and saveResults runs again with the whole
                                    // array each time.
                                    if (running100 && times[1] == 0L && n >= 100) {
                                        secondView.setText(String.format("%.1fs", Arrays.copyOf(new Object[] { Float.valueOf((times[1] = System.currentTimeMillis() - fragment.startTime) / 1000.0F) }, 1)));
                                        fragment.startBounceAnimation(secondView);
                                        fragment.saveResults(fragment.testIndex, times);
                                    }
                                    else if (running100 && times[1] == 0L) {
                                        secondView.setText(String.format("%.1fs", Arrays.copyOf(new Object[] { Float.valueOf((System.currentTimeMillis() - fragment.startTime) / 1000.0F) }, 1)));
                                    }
                                    boolean running120 = fragment.running;
                                    TextView thirdView = resultBinding.time3;
                                    // Same pattern as the 100 km/h mark, on the third label and
                                    // times[2].
                                    if (running120 && times[2] == 0L && n >= 120) {
                                        thirdView.setText(String.format("%.1fs", Arrays.copyOf(new Object[] { Float.valueOf((times[2] = System.currentTimeMillis() - fragment.startTime) / 1000.0F) }, 1)));
                                        fragment.startBounceAnimation(thirdView);
                                        fragment.saveResults(fragment.testIndex, times);
                                    }
                                    else if (running120 && times[2] == 0L) {
                                        thirdView.setText(String.format("%.1fs", Arrays.copyOf(new Object[] { Float.valueOf((System.currentTimeMillis() - fragment.startTime) / 1000.0F) }, 1)));
                                    }
                                    boolean running140 = fragment.running;
                                    TextView fourthView = resultBinding.time4;
                                    // Same pattern again for 140 km/h, on the fourth label and
                                    // times[3].
                                    if (running140 && times[3] == 0L && n >= 140) {
                                        fourthView.setText(String.format("%.1fs", Arrays.copyOf(new Object[] { Float.valueOf((times[3] = System.currentTimeMillis() - fragment.startTime) / 1000.0F) }, 1)));
                                        fragment.startBounceAnimation(fourthView);
                                        fragment.saveResults(fragment.testIndex, times);
                                    }
                                    else if (running140 && times[3] == 0L) {
                                        fourthView.setText(String.format("%.1fs", Arrays.copyOf(new Object[] { Float.valueOf((System.currentTimeMillis() - fragment.startTime) / 1000.0F) }, 1)));
                                    }
                                }
                            }
                            // a clear drop below the top speed aborts the run
                            if (n + 5 < fragment.progress) {
                                // For example, with a peak of 80 km/h a sample of 74 aborts (79 <
                                // 80) while 76 does not (81 is not below 80); the saved results
                                // are then loaded for this test mode.
                                fragment.hasSavedResult = true;
                                fragment.loadSavedResults(fragment.testIndex);
                            }
                            // The peak only rises; it goes back to 0 when a run starts or an
                            // aborted run is reset.
                            float maxSpeed = fragment.progress;
                            float speed = n;
                            if (maxSpeed < speed) {
                                fragment.progress = speed;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                CarInfo it = (CarInfo) p0;
                InfoFragment fragment = (InfoFragment) this.receiver;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Without a binding the view is not there and the info record is dropped.
                CarMarkHolder binding = fragment.binding;
                if (binding != null) {
                    // Each row of the binding is itself a holder whose third member is the value
                    // TextView; the second row shows the OBD standard.
                    TextView textView = (TextView) ((CarMarkHolder) binding.second).third;
                    Integer integer = it.obdMode;
                    int body;
                    // A missing mode becomes -1, which falls through to the unknown text below.
                    if (integer == null) {
                        body = -1;
                    }
                    else {
                        body = integer;
                    }
                    // Modes 1 to 33 map one to one onto obd_standard_1 to obd_standard_33, so mode
                    // 6 shows obd_standard_6; 0, negative or larger values show
                    // obd_standard_unknown.
                    switch (body) {
                        case 1: {
                            body = R.string.obd_standard_1;
                            break;
                        }
                        case 2: {
                            body = R.string.obd_standard_2;
                            break;
                        }
                        case 3: {
                            body = R.string.obd_standard_3;
                            break;
                        }
                        case 4: {
                            body = R.string.obd_standard_4;
                            break;
                        }
                        case 5: {
                            body = R.string.obd_standard_5;
                            break;
                        }
                        case 6: {
                            body = R.string.obd_standard_6;
                            break;
                        }
                        case 7: {
                            body = R.string.obd_standard_7;
                            break;
                        }
                        case 8: {
                            body = R.string.obd_standard_8;
                            break;
                        }
                        case 9: {
                            body = R.string.obd_standard_9;
                            break;
                        }
                        case 10: {
                            body = R.string.obd_standard_10;
                            break;
                        }
                        case 11: {
                            body = R.string.obd_standard_11;
                            break;
                        }
                        case 12: {
                            body = R.string.obd_standard_12;
                            break;
                        }
                        case 13: {
                            body = R.string.obd_standard_13;
                            break;
                        }
                        case 14: {
                            body = R.string.obd_standard_14;
                            break;
                        }
                        case 15: {
                            body = R.string.obd_standard_15;
                            break;
                        }
                        case 16: {
                            body = R.string.obd_standard_16;
                            break;
                        }
                        case 17: {
                            body = R.string.obd_standard_17;
                            break;
                        }
                        case 18: {
                            body = R.string.obd_standard_18;
                            break;
                        }
                        case 19: {
                            body = R.string.obd_standard_19;
                            break;
                        }
                        case 20: {
                            body = R.string.obd_standard_20;
                            break;
                        }
                        case 21: {
                            body = R.string.obd_standard_21;
                            break;
                        }
                        case 22: {
                            body = R.string.obd_standard_22;
                            break;
                        }
                        case 23: {
                            body = R.string.obd_standard_23;
                            break;
                        }
                        case 24: {
                            body = R.string.obd_standard_24;
                            break;
                        }
                        case 25: {
                            body = R.string.obd_standard_25;
                            break;
                        }
                        case 26: {
                            body = R.string.obd_standard_26;
                            break;
                        }
                        case 27: {
                            body = R.string.obd_standard_27;
                            break;
                        }
                        case 28: {
                            body = R.string.obd_standard_28;
                            break;
                        }
                        case 29: {
                            body = R.string.obd_standard_29;
                            break;
                        }
                        case 30: {
                            body = R.string.obd_standard_30;
                            break;
                        }
                        case 31: {
                            body = R.string.obd_standard_31;
                            break;
                        }
                        case 32: {
                            body = R.string.obd_standard_32;
                            break;
                        }
                        case 33: {
                            body = R.string.obd_standard_33;
                            break;
                        }
                        default: {
                            body = R.string.obd_standard_unknown;
                        }
                    }
                    // The switch has replaced the mode number with a string resource id, which is
                    // resolved here.
                    String text = fragment.getString(body);
                    Intrinsics.checkNotNull(text);
                    textView.setText(text);
                    // The first row shows the protocol name, falling back to the unknown text when
                    // the record has none.
                    TextView textView2 = (TextView) ((CarMarkHolder) binding.first).third;
                    String description = it.protocolName;
                    if (description == null) {
                        description = fragment.getString(R.string.obd_standard_unknown);
                        Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                    }
                    textView2.setText(description);
                    // The third row shows the VIN, with the same fallback.
                    TextView textView3 = (TextView) ((CarMarkHolder) binding.third).third;
                    String details = it.vin;
                    if (details == null) {
                        details = fragment.getString(R.string.obd_standard_unknown);
                        Intrinsics.checkNotNullExpressionValue(details, "getString(...)");
                    }
                    textView3.setText(details);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                DtcCode it = (DtcCode) p0;
                TabbedDetailsFragment fragment = (TabbedDetailsFragment) this.receiver;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The code and its freeze frame are stored before the binding check, so they are
                // kept even when the view is gone.
                fragment.primaryDetails = it;
                fragment.secondaryDetails = it.freezeFrame;
                ConnectionListener binding = fragment.binding;
                if (binding != null) {
                    // The activity can be null while the fragment is detached; only the title is
                    // skipped then.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        DtcCode module = fragment.primaryDetails;
                        Intrinsics.checkNotNull(module);
                        activity.setTitle(module.name);
                    }
                    ViewPager viewPager = (ViewPager) binding.primary;
                    // Keeps up to two pages on each side of the current one alive instead of the
                    // default one.
                    viewPager.setOffscreenPageLimit(2);
                    // A new adapter is built on every call, so each fault code rebuilds the pages
                    // from scratch.
                    viewPager.setAdapter(new DetailsPagerAdapter(fragment, fragment.getChildFragmentManager()));
                    float dimension = fragment.getResources().getDimension(R.dimen.details_strip_text_size);
                    PagerTitleStrip pagerTitleStrip = (PagerTitleStrip) binding.secondary;
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX; getDimension already returns pixels,
                    // so the size is not scaled a second time.
                    pagerTitleStrip.setTextSize(0, dimension);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                DtcInfo it = (DtcInfo) p0;
                TabbedListFragment.ListPageFragment notifyImplementation = (TabbedListFragment.ListPageFragment) this.receiver;
                Intrinsics.checkNotNullParameter(notifyImplementation, "this$0");
                // dtcCodes is read as a list of up to three sublists, one per page position.
                List groups = it.dtcCodes;
                List selected = EmptyLists.EMPTY;
                List list1;
                List list2;
                List list3;
                if (groups != null) {
                    // A missing index makes get throw and the page falls back to the shared empty
                    // list; for example, with two sublists the page at position 2 shows nothing.
                    try {
                        list1 = (List) groups.get(0);
                    }
                    catch (Exception exception) {
                        list1 = selected;
                    }
                    try {
                        list2 = (List) groups.get(1);
                    }
                    catch (Exception exception) {
                        list2 = selected;
                    }
                    try {
                        list3 = (List) groups.get(2);
                    }
                    catch (Exception exception) {
                        list3 = selected;
                    }
                }
                else {
                    // With no groups at all every page gets its own new empty list.
                    list1 = new ArrayList<>();
                    list2 = new ArrayList<>();
                    list3 = new ArrayList<>();
                }
                // A position outside 0 to 2 keeps the shared empty list.
                switch (notifyImplementation.position) {
                    case 0: {
                        selected = list1;
                        break;
                    }
                    case 1: {
                        selected = list2;
                        break;
                    }
                    case 2: {
                        selected = list3;
                        break;
                    }
                }
                notifyImplementation.items = selected;
                // A null sublist leaves the empty-message view as it was and is handed to the
                // adapter as it is.
                if (selected != null) {
                    ConnectionListener binding = notifyImplementation.binding;
                    if (binding != null) {
                        TextView textView = (TextView) binding.secondary;
                        if (textView != null) {
                            // The message view is shown (0) only when the page has no items and
                            // hidden (8, View.GONE) otherwise.
                            textView.setVisibility(!selected.isEmpty() ? 8 : visible);
                        }
                    }
                }
                // The adapter is refreshed from the items field just set, so both stay in step
                // even when the binding is gone.
                ItemAdapter adapter = notifyImplementation.adapter;
                if (adapter != null) {
                    adapter.setItems(notifyImplementation.items);
                    adapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                RaceFragment fragment = (RaceFragment) this.receiver;
                List p2 = (List) p0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (p2 != null) {
                    for (OBDParameter next : (List<OBDParameter>) p2) {
                        // PID "0C" carries the engine rpm; text that is null or not an integer
                        // counts as 0.
                        if (Intrinsics.areEqual(next.pid, "0C")) {
                            String pidValue = next.value;
                            int n;
                            Integer parsed;
                            if (pidValue != null && (parsed = StringsKt.toIntOrNull(pidValue)) != null) {
                                n = parsed;
                            } else {
                                n = 0;
                            }
                            fragment.rpmTarget = n;
                            ListTabsBinding binding = fragment.binding;
                            if (binding != null) {
                                RpmGauge gauge = (RpmGauge) binding.rpmGauge;
                                if (gauge != null) {
                                    // The speed label uses fragment.speedLimit as it stands at this
                                    // point. If the "0D" entry comes after "0C" in the list, the
                                    // label shows the previous sample's speed.
                                    float rpm = n;
                                    float speed = fragment.speedLimit;
                                    // The target angle, step and label are written as one block
                                    // under the gauge's monitor, so code that also locks the gauge
                                    // sees them together.
                                    synchronized (gauge) {
                                        // map 0..9000 rpm onto a 270 degree dial
                                        float target = gauge.targetAngle = Math.min(rpm, 9000.0F) * 270.0F / 9000.0F;
                                        // For example, at 4500 rpm the target is 4500 * 270 / 9000
                                        // = 135 degrees; from a current 90 degrees the step is 45
                                        // and becomes 45 * 100 / 30 = 150.
                                        float step = Math.abs(gauge.currentAngle - target);
                                        // The step is negative when the needle has to move down or
                                        // stay.
                                        if (!(gauge.targetAngle > gauge.currentAngle)) {
                                            step = -step;
                                        }
                                        gauge.angleStep = step * 100 / 30;
                                        // For example, 87 km/h gives "87\nkm/h", seven characters,
                                        // and the span from 3 to 7 draws "km/h" at half size.
                                        SpannableString label = gauge.speedLabel = new SpannableString((int) speed + "\nkm/h");
                                        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.5F);
                                        SpannableString y = gauge.speedLabel;
                                        Intrinsics.checkNotNull(y);
                                        int start = y.length() - 4;
                                        SpannableString y2 = gauge.speedLabel;
                                        Intrinsics.checkNotNull(y2);
                                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
                                        // inserted at either end does not take the smaller size.
                                        label.setSpan(relativeSizeSpan, start, y2.length(), 33);
                                    }
                                }
                            }
                        }
                        if (Intrinsics.areEqual(next.pid, "0D")) {
                            String pidValue = next.value;
                            int n;
                            Integer parsed;
                            if (pidValue != null && (parsed = StringsKt.toIntOrNull(pidValue)) != null) {
                                n = parsed;
                            } else {
                                n = 0;
                            }
                            // The speed is only stored here; it shows on the next rpm entry that
                            // is handled.
                            fragment.speedLimit = n;
                        }
                    }
                }
                // savedRpm is the shift point; at 0 or below no warning or sound runs, but the rpm
                // is still remembered at the end.
                int shiftRpm = fragment.savedRpm;
                if (shiftRpm > 0) {
                    // warning starts 400 rpm below the shift point
                    int warningRpm = shiftRpm - 400;
                    if (!fragment.raceFinished) {
                        int rpm = fragment.rpmTarget;
                        // gearIndex holds the previous sample's rpm, so this fires only on rising
                        // rpm at or above the shift point after the warning phase began; the blink
                        // stops and the warning paint stays fully on.
                        if (rpm >= shiftRpm && fragment.gearIndex < rpm && fragment.raceStarted) {
                            fragment.raceFinished = true;
                            ListTabsBinding binding2 = fragment.binding;
                            if (binding2 != null) {
                                RpmGauge gauge = (RpmGauge) binding2.rpmGauge;
                                if (gauge != null) {
                                    ValueAnimator animator = gauge.blinkAnimator;
                                    if (animator != null) {
                                        animator.cancel();
                                    }
                                    gauge.blinkAnimator = null;
                                    Paint paint = gauge.warningPaint;
                                    if (paint != null) {
                                        paint.setAlpha(255);
                                    }
                                    gauge.postInvalidate();
                                }
                            }
                            // A loop argument of 1 plays the sound twice.
                            fragment.soundPool.play(fragment.soundId, 1.0F, 1.0F, 10, 1, 1.0F);
                        }
                    }
                    // Falling below the shift point blanks the warning; the blink does not restart
                    // while raceStarted stays true, so it stays dark until rpm drops below the
                    // warning level and rises again.
                    if (fragment.raceFinished && fragment.rpmTarget < fragment.savedRpm) {
                        fragment.raceFinished = false;
                        ListTabsBinding binding3 = fragment.binding;
                        if (binding3 != null) {
                            RpmGauge gauge = (RpmGauge) binding3.rpmGauge;
                            if (gauge != null) {
                                ValueAnimator animator = gauge.blinkAnimator;
                                if (animator != null) {
                                    animator.cancel();
                                }
                                gauge.blinkAnimator = null;
                                Paint paint = gauge.warningPaint;
                                if (paint != null) {
                                    paint.setAlpha(0);
                                }
                                gauge.postInvalidate();
                            }
                        }
                    }
                    // The finish check runs first: if rpm jumps from 5000 to 6200 with a shift
                    // point of 6000 in one sample, this sample only starts the blink and the next
                    // rising sample, such as 6300, finishes.
                    if (!fragment.raceStarted) {
                        int rpm = fragment.rpmTarget;
                        // For example, with a shift point of 6000 the warning level is 5600, so
                        // rising from 5500 to 5650 starts the blink.
                        if (rpm >= warningRpm && fragment.gearIndex < rpm) {
                            fragment.raceStarted = true;
                            ListTabsBinding binding4 = fragment.binding;
                            if (binding4 != null) {
                                RpmGauge gauge = (RpmGauge) binding4.rpmGauge;
                                if (gauge != null) {
                                    ValueAnimator animator = gauge.blinkAnimator;
                                    if (animator != null) {
                                        animator.cancel();
                                    }
                                    // The value runs from 0 to 255 and back forever (repeat -1
                                    // with mode 2, reverse), 240 ms each way.
                                    ValueAnimator blink = ValueAnimator.ofInt(0, 255);
                                    gauge.blinkAnimator = blink;
                                    if (blink != null) {
                                        blink.setRepeatCount(-1);
                                    }
                                    ValueAnimator repeatAnimator = gauge.blinkAnimator;
                                    if (repeatAnimator != null) {
                                        repeatAnimator.setRepeatMode(2);
                                    }
                                    ValueAnimator durationAnimator = gauge.blinkAnimator;
                                    if (durationAnimator != null) {
                                        durationAnimator.setDuration(240L);
                                    }
                                    ValueAnimator listenerAnimator = gauge.blinkAnimator;
                                    if (listenerAnimator != null) {
                                        listenerAnimator.addUpdateListener(new GaugeAnimatorListener(1, gauge));
                                    }
                                    ValueAnimator startAnimator = gauge.blinkAnimator;
                                    if (startAnimator != null) {
                                        startAnimator.start();
                                    }
                                }
                            }
                            // A loop argument of 0 plays the sound once.
                            fragment.soundPool.play(fragment.soundId, 1.0F, 1.0F, 10, 0, 1.0F);
                        }
                    }
                    // Falling below the warning level ends the warning phase and blanks the paint,
                    // so the next rising pass can start it again.
                    if (fragment.raceStarted && fragment.rpmTarget < warningRpm) {
                        fragment.raceStarted = false;
                        ListTabsBinding binding5 = fragment.binding;
                        if (binding5 != null) {
                            RpmGauge gauge = (RpmGauge) binding5.rpmGauge;
                            if (gauge != null) {
                                ValueAnimator animator = gauge.blinkAnimator;
                                if (animator != null) {
                                    animator.cancel();
                                }
                                gauge.blinkAnimator = null;
                                Paint paint = gauge.warningPaint;
                                if (paint != null) {
                                    paint.setAlpha(0);
                                }
                                gauge.postInvalidate();
                            }
                        }
                    }
                }
                // Stored last, so every check above compares the new rpm against the previous
                // sample.
                fragment.gearIndex = fragment.rpmTarget;
                return Unit.INSTANCE;
            }
            case 16:
                return this.updateButtonVisibility(p0);
            case 17: {
                // DpfFragment: the DPF values and functions its session found for the driver.
                app.adapters.ServiceListAdapter adapter = ((app.bluetooth.DpfFragment) this.receiver).adapter;
                if (adapter != null) {
                    // The argument is passed as it is; when no adapter exists yet the list is
                    // dropped.
                    adapter.setItems((java.util.List) p0);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                // ModeSelectionFragment: the answer of the service database version check, which the
                // screen runs when it opens and a mode button runs again. A newer database is
                // downloaded and imported, then the chosen mode (if any) starts (DtcCallback kinds 2
                // and 3); with none newer the chosen mode starts at once. An answer without a version
                // (the host did not answer) starts it on a present database, else shows the
                // download's error. null only clears the answer.
                SuccessResult state = (SuccessResult) p0;
                ModeSelectionFragment fragment = (ModeSelectionFragment) this.receiver;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // null leaves the fragment and any chosen mode untouched.
                if (state == null) {
                    return Unit.INSTANCE;
                }
                if (state.hasNewVersion && state.version != null) {
                    // The mode stays chosen, so the download's completion can start it.
                    downloadDatabase(fragment, state.version);
                    return Unit.INSTANCE;
                }
                app.chart.AppMode mode = fragment.selectedMode;
                // Without a chosen mode there is nothing to start once no download is needed.
                if (mode == null) {
                    return Unit.INSTANCE;
                }
                // The screen's check and the button's may both answer: the mode starts once.
                fragment.selectedMode = null;
                app.diagnostic.callback.Function2 next = state.version != null || fragment.databasePresent
                        ? new ModeSwitchCoroutine(fragment, mode, null) : new app.chart.ShowDialogCoroutine(fragment, null);
                // getViewLifecycleOwner throws IllegalStateException if the fragment's view is
                // gone when the answer arrives.
                J4.Coroutines.launch$default(androidx.lifecycle.P_2.f(fragment.getViewLifecycleOwner()), null, next, 3);
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }

    /**
     * Downloads the database the version names through the fragment's FileManager, with the progress
     * dialog (its cancel button stops the download); the end closes the dialog and imports the file.
     */
    private static void downloadDatabase(ModeSelectionFragment fragment, VersionItem version) {
        // The file manager comes from the fragment's lazy value, so this and the screen's other
        // checks share one instance and its downloadTask field.
        FileManager files = (FileManager) fragment.contextLazy.getValue();
        // The screen's own check and a mode button's may both answer: one download at a time.
        if (files.downloadTask != null && files.downloadTask.getStatus() != android.os.AsyncTask.Status.FINISHED) {
            return;
        }
        // The dialog is created here and shown without being cancelable by touch or back.
        ScanFragment progress = new ScanFragment();
        // The cancel button reads only the callback's target, the fragment that owns the download.
        progress.callback = new AppCallbackAdapter(0, fragment);
        progress.a0(false);
        progress.b0(fragment.m(), "ScanFragment");
        // The file name is ignored; progress before the dialog's bar exists is skipped.
        files.onProgress = (percent, name) -> {
            if (progress.progressBar != null) {
                progress.progressBar.setProgress((Integer) percent);
            }
            return Unit.INSTANCE;
        };
        // The inner callback carries the fragment and the version for the import step; the outer
        // one carries the dialog it closes.
        DtcCallback onFinish = new DtcCallback(progress, 2, new DtcCallback(fragment, 3, version));
        // The method reference is bound to this onFinish, so later downloads replace it with their
        // own chain.
        files.onFinished = onFinish::e;
        // A new task is built for each download and stored so the check above can see it; it holds
        // the single file named by the version.
        files.downloadTask = new FileDownloadTask(files, new ArrayList<>(Arrays.asList(new DFile(version.file))));
        // An AsyncTask runs once only, which is why a new one is created above each time.
        files.downloadTask.execute();
    }

    /**
     * Shows the second button only for a DpfAction that reports a DPF, and hides it when the state
     * is null.
     */
    private final Object updateButtonVisibility(Object it) {
        // The cast comes first, so an argument of another type throws ClassCastException here.
        DpfAction state = (DpfAction) it;
        DemoActionsFragment this_apply = (DemoActionsFragment) this.receiver;
        Intrinsics.checkNotNullParameter(this_apply, "this$0");
        // 8 is the value of View.GONE.
        int gone = 8;
        if (state instanceof DpfAction) {
            FragmentBinding binding = this_apply.binding;
            if (binding != null) {
                View button = (MaterialButton) binding.secondView;
                if (button != null) {
                    // 0 is View.VISIBLE; without a DPF the button is removed from the layout
                    // rather than only hidden.
                    button.setVisibility(state.hasDPF ? 0 : gone);
                }
            }
        }
        else if (state != null) {
            throw new NoWhenBranchException(0);
        }
        else {
            // A null state hides the button the same way as a state without a DPF.
            FragmentBinding binding = this_apply.binding;
            if (binding != null) {
                View button = (MaterialButton) binding.secondView;
                if (button != null) {
                    button.setVisibility(View.GONE);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
