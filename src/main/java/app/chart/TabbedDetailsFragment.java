/*
 * Hosts a pager with a title strip that shows the details pages for a trouble code. onCreateView
 * inflates the root and wraps it, together with the pager and strip, in binding, throwing with the
 * resource name of the first missing view. onViewCreated logs the details screen view and
 * subscribes a handler to the view model's settingsStore for the view's lifetime. onDestroyView
 * detaches the pager adapter, drops binding and restores the activity title.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;
import app.carinfo.DeviceViewModel;
import app.dialog.BaseFragment;
import app.model.DtcCode;
import app.ui2.ObserverWrapper;

import analytics.Analytics;

import app.diag.ScreenView;

import views.ViewFinder;

import belvafen.sdprog.ui.MultiActionLambda;

import fragment.ConnectionListener;

public final class TabbedDetailsFragment extends BaseFragment {
    public ConnectionListener binding;
    public DtcCode primaryDetails;
    /**
     * DetailsPagerAdapter reads both fields; a non-null secondaryDetails adds a second page.
     */
    public DtcCode secondaryDetails;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.fragment_details_root, container, false);

        RelativeLayout rootL = null;
        // vId tracks the view being looked up, so the exception below names the missing one.
        int vId = R.id.detailsPager;
        do {
            ViewPager pager = (ViewPager) ViewFinder.findView(inflate, vId);
            if (pager == null) {
                break;
            }
            vId = R.id.strip;
            PagerTitleStrip titleStrip = (PagerTitleStrip) ViewFinder.findView(inflate, R.id.strip);
            if (titleStrip == null) {
                break;
            }

            binding = new ConnectionListener(rootL = (RelativeLayout) inflate, pager, titleStrip, 8);
            Intrinsics.checkNotNullExpressionValue(rootL, "getRoot(...)");

            return rootL;
        } while (false);

        String resourceName = inflate.getResources().getResourceName(vId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));


    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            // Any exception while detaching the adapter is ignored, so the rest of the teardown
            // still runs.
            ConnectionListener bVar = binding;
            if (bVar != null) {
                ((ViewPager) bVar.primary).setAdapter(null);
            }
        } catch (Exception unused) {
        }
        binding = null;
        // The title is reset to the trouble-code label only while an activity is attached.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(getString(R.string.label_dtc));
        }
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = getContext();
        if (context != null) {
            ScreenView screenView = ScreenView.DTCDetailsView;
            Analytics.logEvent(context, screenView);
        }

        ((DeviceViewModel) viewModelC.getValue()).settingsStore.e(getViewLifecycleOwner(), new ObserverWrapper(7, new MultiActionLambda(10, this)));
    }
}
