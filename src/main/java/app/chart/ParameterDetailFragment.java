/*
 * Charts live readings of the parameter named by the "pid" argument on chart 0, and of
 * secondaryCode on chart 1. Each panel shows elapsed time and the formatted value. K draws the
 * model's current readings, then observes every new list. loadReadings throttles the lists and
 * routes matching pids to addReading. addReading turns the value into a SampleStats, appends it to
 * the per-chart list and redraws. The reading lists are fields of the fragment, so they outlive a
 * view rebuild. Back presses pop the activity's back stack.
 */
package app.chart;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import androidx.activity.OnBackPressedCallback;
import app.carinfo.DeviceViewModel;
import D3.ReadAllPidsEvent;
import app.databinding.ChartBinding;
import app.dialog.BaseFragment;
import app.diag.ScreenView;
import app.measurement.ipc.SingleItemList;
import app.model.OBDParameter;
import app.model.SampleStats;
import analytics.Analytics;
import app.ui2.ObserverWrapper;
import app.ui3.ParameterPickerDialog;
import belvafen.sdprog.R;
import kotlin.text.StringsKt;

/**
 * Параметр &lt;графика+текст&gt;
 */
public final class ParameterDetailFragment extends BaseFragment {

    public MenuItem exportMenuItem;
    public MenuItem shareMenuItem;

    public ParameterPickerDialog detailSheet;

    /**
     * Null when no arguments were given. It is then compared as "".
     */
    public String                parameterId;
    /**
     * Chart 0's samples. Its first sample's time is the zero point for the elapsed time on both
     * charts.
     */
    public final ArrayList<SampleStats> primaryReadings   = new ArrayList<>();
    public final ArrayList<SampleStats> secondaryReadings = new ArrayList<>();

    public ChartBinding binding;
    /**
     * Only the first sample drawn in this fragment's life animates. onDestroyView does not reset
     * the flag, so a rebuilt view draws without animating.
     */
    public boolean animateOnNextLoad = true;
    /**
     * Starts at 0, so the first list is always accepted.
     */
    public long lastUpdatedAt;

    /** Код параметра, отображаемого на втором графике */
    public String secondaryCode = "100200";

    @NonNull
    @Override
    public View A(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = ChartBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later uses of binding all check it for null. Readings arriving after this point are
        // stored but not drawn. ReadAllPidsEvent is dispatched whenever the view goes away.
        binding = null;
        ((DeviceViewModel) viewModelC.getValue()).selectedModel.f(ReadAllPidsEvent.INSTANCE);
    }

    @Override
    public void K(@NonNull View view) {
        Context ctx = getContext();
        if (null != ctx) Analytics.logScreen(ctx, ScreenView.ParameterDetailsView);

        // Получения код параметра
        Bundle args = getArguments();
        parameterId = null != args ? args.getString("pid") : null;

        if (null != binding) {
            binding.chart.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            binding.chart.owner = this;

            DeviceViewModel bindingM = (DeviceViewModel) viewModelC.getValue();
            // Seeds the charts from the model's current value instead of waiting for the next
            // emission. This call also stamps lastUpdatedAt, so the 100 ms throttle starts here.
            loadReadings((List<OBDParameter>) bindingM.models.getValue());

            // Обработчики кнопок графиков
            binding.firstButton.setOnClickListener(new ParamsButtonClickListener(this, binding,0));

            binding.secondButton.setOnClickListener(new ParamsButtonClickListener(this, binding,1));

            // onConfigurationChanged fires only on later changes, so the current orientation is
            // applied once here.
            applyOrientation(getResources().getConfiguration());
        }

        // Подписка на получение данных от контроллера
        ((DeviceViewModel) viewModelC.getValue()).models.observe(getViewLifecycleOwner(),
                new ObserverWrapper(0, (androidx.lifecycle.Observer<List<OBDParameter>>) models -> loadReadings(models)));

        // The callback is tied to the view's lifecycle and goes away with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishFragment();
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig);
    }

    /**
     * Landscape puts the panels side by side at equal weight, with a gap on the left panel's
     * right. Portrait stacks them at full width, with the gap below. Any other orientation value
     * leaves the layout as it is.
     */
    public void applyOrientation(Configuration newConfig) {
        if (null != binding) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.panelContainer.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1);
                lp.rightMargin = (int) getResources().getDimension(R.dimen.grid_padding);
                binding.leftPanel.setLayoutParams(lp);
                binding.rightPanel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1));
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                binding.panelContainer.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,1);
                lp.bottomMargin = (int) getResources().getDimension(R.dimen.grid_padding);
                binding.leftPanel.setLayoutParams(lp);
                binding.rightPanel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,1));
            }
        }
    }

    public void loadReadings(List<OBDParameter> parameters) {
        // Display live readings of the shown parameters. The list comes after every read of any
        // parameter: the charts take a sample at most every 100 ms.
        if (null != parameters && System.currentTimeMillis() - lastUpdatedAt >= 100) {
            // The stamp is set before the loop. Lists arriving at 0, 60 and 130 ms after an
            // accepted one: the first two are skipped and the one at 130 is taken.
            lastUpdatedAt = System.currentTimeMillis();
            for (OBDParameter param: parameters) {
                // compareTo equal to 0 is exact string equality. A pid equal to both codes feeds
                // both charts.
                if ( null != param.pid && param.pid.compareTo(null != parameterId ? parameterId : "") == 0) {
                    addReading(param, 0);
                }
                if (null != param.pid && param.pid.compareTo(secondaryCode) == 0) {
                    addReading(param, 1);
                }
            }
        }
    }

    public void addReading(OBDParameter param, int chart) {
        // The display text. A null, empty or "-" value shows "0". With valueFormat above 0, the
        // part before the first "/" is shown with two decimals in the default locale, so "7.5/8"
        // gives "7.50". Otherwise the raw value is shown.
        String paramStr = null != param.value && param.value.length() > 0
                ? param.value.trim().compareTo("-") == 0 ? "0" : param.valueFormat > 0
                ? String.format("%.2f", StringsKt.contains(param.value, "/",false)
                    ? Float.parseFloat(param.value.substring(0, StringsKt.indexOf(param.value, "/", 0, false)))
                    : Float.parseFloat(param.value))
                : param.value
                : "0";

        // Only 0 picks the primary list; any other chart number uses the secondary one.
        ArrayList<SampleStats> sourceDate = chart == 0 ? primaryReadings : secondaryReadings;

        SampleStats sample = new SampleStats();
        // Holds the wall-clock time of the sample, not a length of time.
        sample.durationMs = System.currentTimeMillis();

        String value = param.value;
        try {
            if(value != null && StringsKt.contains(value, "/", false)) {
                // Keeps the part before the first "/", so "14/20" becomes "14".
                value = value.substring(0, StringsKt.indexOf(value, "/", 0, false));
            }
        } catch (Exception e) {
            // ignore
        }

        float rate;
        if (!TextUtils.isEmpty(value) && value.trim().compareTo("-") != 0) {
            // With valueFormat 0 the value must be an integer string, e.g. "12.5" does not parse.
            // Any text that does not parse is drawn as 0.
            try {
                rate = param.valueFormat > 0 ? Float.parseFloat(value) : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                rate = 0;
            }
        } else {
            rate = 0;
        }

        sample.rate = rate;
        // The parameter's min and max are truncated to int for the sample.
        sample.count = (int) param.minValue;
        sample.retries = (int) param.maxValue;

        sourceDate.add(sample);

        // This happens only when a chart 1 sample arrives before any chart 0 sample. The sample is
        // kept but nothing is drawn.
        if (primaryReadings.size() == 0) {
            return;
        }

        // The latest sample of this chart minus the first primary sample. A first primary at 1000
        // and a latest secondary at 4500 give 3500 ms.
        long duration = sourceDate.get(sourceDate.size() - 1).durationMs - primaryReadings.get(0).durationMs;

        if (null != binding) {
            String timeText = SingleItemList.formatDuration(duration);

            if (0 == chart) {
                binding.timeFirst.setText(timeText);
                binding.valueFirst.setText(String.format("%s %s", paramStr, param.unit));
            } else {
                binding.timeSecond.setText(timeText);
                binding.valueSecond.setText(String.format("%s %s", paramStr, param.unit));
            }

            // The whole list is passed on every sample, not just the new point.
            binding.chart.setValues(sourceDate, chart);

            if (animateOnNextLoad) {
                binding.chart.animateChart();
                animateOnNextLoad = false;
            }
        }
    }

    /** Closes this chart and returns to the parameter list below it. */
    public final void finishFragment() {
        // Uses the activity's support fragment manager.
        requireActivity().getSupportFragmentManager().popBackStack();
    }
}
