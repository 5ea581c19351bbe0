/*
 * Fragment showing readiness monitors: a status icon and text, a message line, a list and a
 * button. onCreateView looks up every required view and stores them in a CarModelBinding.
 * onViewCreated logs the screen and creates an empty ItemAdapter; when the binding exists, it
 * attaches the adapter to the list, sets the button handler and observes the DeviceViewModel's
 * deviceInfo through a ResultObserver of kind 0. That observer receives this fragment and the
 * binding and fills in the status, the list rows and the DTC count.
 */
package app.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import belvafen.sdprog.R;

import java.util.ArrayList;

import analytics.Analytics;
import app.adapters.ItemAdapter;
import app.carinfo.DeviceViewModel;
import app.dialog.BaseFragment;
import app.diag.ScreenView;
import app.ui.ViewClickHandler;
import app.ui2.ObserverWrapper;
import binding.CarModelBinding;
import viewutil.ViewFinder;

public final class MonitorsFragment extends BaseFragment {
    public CarModelBinding binding;
    public ItemAdapter adapter;

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View rootView = getLayoutInflater().inflate(R.layout.readiness_monitors, container, false);
        // i always holds the ID being looked up, so the exception at the end names the first view
        // that was not found.
        int i = R.id.btn_action;
        MaterialButton button = (MaterialButton) ViewFinder.findView(rootView, R.id.btn_action);
        if (button != null) {
            i = R.id.icon_view;
            AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findView(rootView, R.id.icon_view);
            if (iconView != null) {
                i = R.id.list_view;
                ListView listView = (ListView) ViewFinder.findView(rootView, R.id.list_view);
                if (listView != null) {
                    i = R.id.message_text;
                    TextView messageText = (TextView) ViewFinder.findView(rootView, R.id.message_text);
                    if (messageText != null) {
                        i = R.id.status_text;
                        TextView statusText = (TextView) ViewFinder.findView(rootView, R.id.status_text);
                        if (statusText != null) {
                            // The cast assumes the layout root is a ConstraintLayout.
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            this.binding = new CarModelBinding(root, button, iconView, listView, messageText, statusText, 5);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ResultObserver reads this field and skips the status views once it is null.
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        // Logging is skipped when the fragment is not attached to a context.
        Context context = getContext();
        if (context != null) {
            Analytics.logScreen(context, ScreenView.MonitorsView);
        }
        ItemAdapter adapter = new ItemAdapter(1);
        adapter.setItems(new ArrayList());
        // Kept on the fragment so ResultObserver can later replace its items with monitor rows.
        this.adapter = adapter;
        CarModelBinding binding = this.binding;
        // With no binding, the list gets no adapter and no deviceInfo observer is registered.
        if (binding == null) {
            return;
        }
        ((ListView) binding.listView).setAdapter(adapter);
        ((MaterialButton) binding.button).setOnClickListener(new ViewClickHandler(12, this));
        ((DeviceViewModel) this.viewModelC.getValue()).deviceInfo.observe(getViewLifecycleOwner(), new ObserverWrapper(10, new ResultObserver((Object) this, 0, (Object) binding)));
    }
}
