/*
 * Shows four chart pages in a tabbed pager and passes each reading list from the view model to
 * every page the pager has created. K sets up the pager, tabs and an optional info dialog,
 * observes models, sends ReadRvAction(true), and posts showPages 500 ms later to attach the
 * ChartPagerAdapter and request a parameter read. updatePages and PageChangeListener both reach
 * the pages through binding, the pager's adapter and its fragments list. onDestroyView cancels
 * posted work, empties that list, detaches the adapter, nulls binding and sends
 * ReadRvAction(false), so callbacks that arrive later find nothing to update.
 */
package app.chart;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;

import belvafen.sdprog.R;
import belvafen.sdprog.views.DeactivatedViewPager;

import java.util.ArrayList;
import java.util.List;

import app.carinfo.DeviceViewModel;
import app.carinfo.ReadParamsAction;
import app.carinfo.ReadRvAction;
import app.dialog.BaseFragment;
import app.measurement.ipc.SingleItemList;
import app.diag.ScreenView;
import app.model.OBDParameter;
import app.bindings.BatteryBinding;
import analytics.Analytics;
import app.ui2.ObserverWrapper;
import app.ui2.VoidActionMapLambda;
import app.ui3.AlertDialogFragment;

/**
 * Класс для отображения фрагментов: <br/>
 * 1. указатель <br/>
 * 2. напряжение <br/>
 * 3. обороты на холостом ходу <br/>
 * 4. обороты <br/>
 */
public final class BatteryFragment extends BaseFragment {

    /**
     * Bound to the main looper, so the delayed showPages runs on the UI thread. onDestroyView
     * empties its queue.
     */
    public final Handler uiHandler;
    /**
     * Null before A runs and again after onDestroyView. Its target is always cast to
     * DeactivatedViewPager.
     */
    public BatteryBinding binding;

    public BatteryFragment() {
        super();
        this.uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds the binding by hand. missingId follows the check that failed, so the exception names
     * the first absent view. For example, if tab_layout exists but chart_view_pager does not, the
     * message names chart_view_pager. The tab layout is not kept in the binding, so K looks it up
     * again. The root must be a RelativeLayout, or the cast fails.
     */
    @NonNull
    @Override
    public View A(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_battery, container, false);
        int missingId = R.id.tab_layout;
        if (ViewBindings.findChildViewById(view, R.id.tab_layout) != null) {
            missingId = R.id.chart_view_pager;
            DeactivatedViewPager pager = ViewBindings.findChildViewById(view, R.id.chart_view_pager);
            if (pager != null) {
                RelativeLayout rootView = (RelativeLayout) view;
                binding = new BatteryBinding(pager, rootView);
                return rootView;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending message. A showPages posted less than 500 ms before
        // teardown is therefore dropped, and it never touches a dead view.
        uiHandler.removeCallbacksAndMessages(null);

        // Emptying fragments first means updatePages and onPageSelected find no stale pages. Any
        // exception here is swallowed, so binding is still cleared below.
        try {
            DeactivatedViewPager chartViewPager = binding != null ? (DeactivatedViewPager) binding.target : null;
            PagerAdapter pagerAdapter = chartViewPager != null ? chartViewPager.getAdapter() : null;
            ChartPagerAdapter chartPagerAdapter = pagerAdapter instanceof ChartPagerAdapter ? (ChartPagerAdapter) pagerAdapter : null;
            ArrayList<ChartFragment> fragments = chartPagerAdapter != null ? chartPagerAdapter.fragments : null;
            if (null != fragments) fragments.clear();

            if (null != binding) {
                DeactivatedViewPager viewPager = (DeactivatedViewPager) binding.target;
                if (null != viewPager) viewPager.setAdapter(null);
            }
        } catch (Exception e) {
            // ignore
        }

        // From here the null checks in updatePages, showPages and PageChangeListener turn later
        // callbacks into no-ops.
        binding = null;
        ((DeviceViewModel) viewModelC.getValue()).selectedModel.f(new ReadRvAction(false));
    }

    @Override
	public void K(@NonNull View view) {
        Context ctx = getContext();
        if (null != ctx) Analytics.logScreen(ctx, ScreenView.BatteryView);

		// Установка отображения вкладок
        int offScreenPageLimit = 4;
        // The adapter has four pages, so a limit of 4 keeps every page created. Every fragments
        // slot then fills and receives readings. This is set before showPages attaches the
        // adapter.
        if (null != binding && binding.target != null)
            ((DeactivatedViewPager) binding.target).setOffscreenPageLimit(offScreenPageLimit);

        // Вешаем прослушиватель события на ViewPager
        if (null != binding && binding.target != null)
            ((DeactivatedViewPager) binding.target).setOnPageChangeListener(new PageChangeListener(this));

        // Начало имитации перетаскивания вкладок
        if (null != binding && binding.target != null)
            ((DeactivatedViewPager) binding.target).beginFakeDrag();

        // The tabs are the only way between the four tests: the pager itself takes no swipes.
        TabLayout tabs = ViewBindings.findChildViewById(view, R.id.tab_layout);
        // The tabs are linked before any adapter exists. TabLayout refreshes its tabs when
        // showPages later sets the adapter.
        if (tabs != null && binding != null && binding.target != null)
            tabs.setupWithViewPager((DeactivatedViewPager) binding.target);

        // Окно с информацией об аккумуляторе
        SharedPreferences prefs = requireActivity().getSharedPreferences("SDPROG", Context.MODE_PRIVATE);
        // The default of true shows the dialog when the accu_info key is absent. The callback
        // receives prefs.
        if(prefs.getBoolean("accu_info", true)) {
            VoidActionMapLambda callback = new VoidActionMapLambda(prefs);

            String title = getString(R.string.dialog_accu_title_label);
            String message = getString(R.string.dialog_accu_message_label);
            String positiveText = getString(R.string.dialog_ok_label);
            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.callback = callback;
            dialog.title = title;
            dialog.message = message;
            dialog.positiveText = positiveText;
            dialog.show(getParentFragmentManager(), "Accu dialog");
        }

        // The pages and the parameter request wait 500 ms after view setup. If the view is
        // destroyed first, onDestroyView removes this post.
        uiHandler.postDelayed(this::showPages, 500L);

        // Подписка на получение данных от контроллера
        DeviceViewModel bindingM = (DeviceViewModel) viewModelC.getValue();
        // Each reading goes to the four test pages for the view's lifetime.
        // ReadRvAction(true) below pairs with ReadRvAction(false) in onDestroyView.
        bindingM.models.observe(getViewLifecycleOwner(),
                new ObserverWrapper(0, (androidx.lifecycle.Observer<List<OBDParameter>>) models -> updatePages(models)));

        // Начать получение данных
        ((DeviceViewModel) viewModelC.getValue()).selectedModel.f(new ReadRvAction(true));
	}

    /** Hands the readings to every test page the pager has created. */
    public final void updatePages(List<OBDParameter> models) {
        // Before showPages has run, there is no ChartPagerAdapter and the readings are dropped.
        // Iterating over a copy keeps the loop independent of getItem adding pages to the list.
        // Null entries are getItem's padding for positions not yet created.
        DeactivatedViewPager pager = binding != null ? (DeactivatedViewPager) binding.target : null;
        PagerAdapter adapter = pager != null ? pager.getAdapter() : null;
        if (adapter instanceof ChartPagerAdapter) {
            for (ChartFragment page : new ArrayList<>(((ChartPagerAdapter) adapter).fragments)) {
                if (page != null) page.onDataLoaded(models);
            }
        }
    }

    /**
     * The delayed start: the pager gets its four pages and the service is asked for the engine
     * speed (PID 0C). Any failure ends this step silently.
     */
    public final void showPages() {
        // Each call makes a new adapter whose fragments list starts empty. The pages are children
        // of this fragment, and the adapter takes its tab titles from it.
        try {
            DeactivatedViewPager pager = binding != null ? (DeactivatedViewPager) binding.target : null;
            if (pager != null) {
                pager.setAdapter(new ChartPagerAdapter(this, getChildFragmentManager()));
            }
            ((DeviceViewModel) viewModelC.getValue()).selectedModel.f(new ReadParamsAction(SingleItemList.listOf("0C")));
        } catch (Exception ignored) {
        }
    }
}
