/*
 * Handles list item clicks in three ways chosen by mode, casting owner and target to the types
 * each branch needs, so a mismatched pair throws ClassCastException. Modes 0 and 1 work on a
 * ParameterDetailFragment and its ChartBinding. Both clear the stored readings and the chart, take
 * the parameter at the clicked position from the picker's selectedParameters, and send a
 * ReadParamsAction with the primary and secondary codes to the DeviceViewModel. Mode 0 changes the
 * secondary parameter and mode 1 the primary. Any other mode opens details for the clicked DtcCode
 * from a ListPageFragment, or shows a short not-available snackbar when the code has no details.
 */
package app.chart;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import belvafen.sdprog.R;
import belvafen.sdprog.views.LineChartView;

import java.util.ArrayList;
import java.util.List;

import app.carinfo.DeviceViewModel;
import app.carinfo.ReadParamsAction;
import app.carinfo.SharedViewModelHolder;
import app.databinding.ChartBinding;
import app.dialog.BaseFragment;
import app.model.DtcCode;
import app.model.DtcInfo;
import app.model.OBDParameter;
import app.ui3.ParameterPickerDialog;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int mode;
    public final BaseFragment owner;
    /**
     * Typed Object because its real type depends on mode; each branch of onItemClick casts it.
     */
    public final Object target;

    public ItemClickHandler(BaseFragment baseFragment, Object obj, int mode) {
        this.mode = mode;
        this.owner = baseFragment;
        this.target = obj;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String code;
        switch (this.mode) {
            case 0:
                ParameterDetailFragment parameterDetailFragment = (ParameterDetailFragment) this.owner;
                // checkNotNullParameter throws NullPointerException if owner or target is null,
                // before any state is touched.
                Intrinsics.checkNotNullParameter(parameterDetailFragment, "this$0");
                ChartBinding chartBinding = (ChartBinding) this.target;
                Intrinsics.checkNotNullParameter(chartBinding, "$this_apply");
                parameterDetailFragment.primaryReadings.clear();
                parameterDetailFragment.secondaryReadings.clear();
                LineChartView lineChartView = chartBinding.chart;
                // Both ranges are reset to Integer.MAX_VALUE and the point lists are emptied, so
                // the chart starts over for the new pair; postInvalidate schedules the redraw and
                // may be called off the UI thread.
                lineChartView.primaryMin = Integer.MAX_VALUE;
                lineChartView.primaryMax = Integer.MAX_VALUE;
                lineChartView.primaryPoints.clear();
                lineChartView.secondaryMin = Integer.MAX_VALUE;
                lineChartView.secondaryMax = Integer.MAX_VALUE;
                lineChartView.secondaryPoints.clear();
                lineChartView.pointCount = 0;
                lineChartView.postInvalidate();
                ParameterPickerDialog parameterPickerDialog = parameterDetailFragment.detailSheet;
                ArrayList parameters;
                OBDParameter parameter;
                if (parameterPickerDialog != null && (parameters = parameterPickerDialog.selectedParameters) != null) {
                    // getOrNull returns null for a position outside the list, as happens with a
                    // missing picker or list too. The code then becomes "" and the title reads
                    // "null (null)", since Java string concatenation prints null.
                    parameter = (OBDParameter) CollectionsKt.getOrNull(parameters, position);
                } else {
                    parameter = null;
                }
                if (parameter == null || (code = parameter.pid) == null) {
                    code = "";
                }
                // Only the secondary side changes in this mode; parameterId keeps its earlier
                // value.
                parameterDetailFragment.secondaryCode = code;
                String title = (parameter != null ? parameter.description : null) + " (" + (parameter != null ? parameter.shortName : null) + ")";
                chartBinding.secondaryTitle.setText(title);
                // The primary code comes first and only when parameterId is non-null, then the
                // secondary code, even when it is "". For parameterId "0C" and a picked pid "05"
                // the list is ["0C", "05"].
                ArrayList codes = new ArrayList();
                String primaryId = parameterDetailFragment.parameterId;
                if (primaryId != null) {
                    codes.add(primaryId);
                }
                codes.add(parameterDetailFragment.secondaryCode);
                String primaryCode = parameterDetailFragment.parameterId;
                L.d_2 viewModelLazy = parameterDetailFragment.viewModelC;
                // && binds tighter than ||, so this reads as (primary non-null and containing
                // "99") or (secondary containing "99"), case-sensitively. Example: "0199" with
                // "05" and hasModelTen false gives ["0199", "05", "0C", "0F", "0B"]; with
                // hasModelTen true the extra codes are "0D" and "10" instead.
                if (primaryCode != null && StringsKt.contains(primaryCode, "99", false) || StringsKt.contains(parameterDetailFragment.secondaryCode, "99", false)) {
                    if (((DeviceViewModel) viewModelLazy.getValue()).hasModelTen()) {
                        codes.add("0D");
                        codes.add("10");
                    } else {
                        codes.add("0C");
                        codes.add("0F");
                        codes.add("0B");
                    }
                }
                DeviceViewModel deviceViewModel = (DeviceViewModel) viewModelLazy.getValue();
                deviceViewModel.selectedModel.f(new ReadParamsAction(codes));
                // Only mode 0 blanks the secondary value text and sets the indicator color; mode 1
                // leaves both as they were.
                chartBinding.secondaryValue.setText("");
                j0.r_2 dialogFragment = parameterDetailFragment.detailSheet;
                if (dialogFragment != null) {
                    dialogFragment.Y(false, false);
                }
                chartBinding.secondaryIndicator.setBackgroundColor(-16711936);
                return;
            case 1:
                ParameterDetailFragment parameterDetailFragment2 = (ParameterDetailFragment) this.owner;
                Intrinsics.checkNotNullParameter(parameterDetailFragment2, "this$0");
                ChartBinding chartBinding2 = (ChartBinding) this.target;
                Intrinsics.checkNotNullParameter(chartBinding2, "$this_apply");
                parameterDetailFragment2.primaryReadings.clear();
                parameterDetailFragment2.secondaryReadings.clear();
                LineChartView lineChartView2 = chartBinding2.chart;
                lineChartView2.primaryMin = Integer.MAX_VALUE;
                lineChartView2.primaryMax = Integer.MAX_VALUE;
                lineChartView2.primaryPoints.clear();
                lineChartView2.secondaryMin = Integer.MAX_VALUE;
                lineChartView2.secondaryMax = Integer.MAX_VALUE;
                lineChartView2.secondaryPoints.clear();
                lineChartView2.pointCount = 0;
                lineChartView2.postInvalidate();
                ParameterPickerDialog parameterPickerDialog2 = parameterDetailFragment2.detailSheet;
                ArrayList parameters2;
                OBDParameter parameter2;
                if (parameterPickerDialog2 != null && (parameters2 = parameterPickerDialog2.selectedParameters) != null) {
                    parameter2 = (OBDParameter) CollectionsKt.getOrNull(parameters2, position);
                } else {
                    parameter2 = null;
                }
                if (parameter2 == null || (code = parameter2.pid) == null) {
                    code = "";
                }
                // parameterId is set before the request list is built, so the new pid comes first.
                // Because code is never null here, an out-of-range click puts "" first.
                parameterDetailFragment2.parameterId = code;
                String title2 = (parameter2 != null ? parameter2.description : null) + " (" + (parameter2 != null ? parameter2.shortName : null) + ")";
                chartBinding2.primaryTitle.setText(title2);
                ArrayList codes2 = new ArrayList();
                String primaryId2 = parameterDetailFragment2.parameterId;
                if (primaryId2 != null) {
                    codes2.add(primaryId2);
                }
                // secondaryCode keeps whatever an earlier mode 0 click stored in it.
                codes2.add(parameterDetailFragment2.secondaryCode);
                String primaryCode2 = parameterDetailFragment2.parameterId;
                L.d_2 viewModelLazy2 = parameterDetailFragment2.viewModelC;
                if (primaryCode2 != null && StringsKt.contains(primaryCode2, "99", false) || StringsKt.contains(parameterDetailFragment2.secondaryCode, "99", false)) {
                    if (((DeviceViewModel) viewModelLazy2.getValue()).hasModelTen()) {
                        codes2.add("0D");
                        codes2.add("10");
                    } else {
                        codes2.add("0C");
                        codes2.add("0F");
                        codes2.add("0B");
                    }
                }
                DeviceViewModel deviceViewModel2 = (DeviceViewModel) viewModelLazy2.getValue();
                deviceViewModel2.selectedModel.f(new ReadParamsAction(codes2));
                j0.r_2 dialogFragment2 = parameterDetailFragment2.detailSheet;
                if (dialogFragment2 != null) {
                    dialogFragment2.Y(false, false);
                    return;
                }
                return;
            default:
                TabbedListFragment.ListPageFragment listPageFragment = (TabbedListFragment.ListPageFragment) this.owner;
                Intrinsics.checkNotNullParameter(listPageFragment, "this$0");
                fragment.ConnectionListener holder = (fragment.ConnectionListener) this.target;
                Intrinsics.checkNotNullParameter(holder, "$this_apply");
                List list = listPageFragment.items;
                // checkNotNull throws if items is null, and list.get throws for a position outside
                // the list, unlike the getOrNull lookups in modes 0 and 1.
                Intrinsics.checkNotNull(list);
                DtcCode dtcCode = (DtcCode) list.get(position);
                if (dtcCode.hasDetails()) {
                    androidx.lifecycle.B_2 deviceInfo = ((DeviceViewModel) listPageFragment.viewModelC.getValue()).deviceInfo;
                    DtcInfo dtcInfo = (DtcInfo) deviceInfo.d();
                    DtcCode freezeFrame = null;
                    DtcCode currentFreezeFrame;
                    String freezeFrameCode;
                    // The freeze frame from deviceInfo is attached only when its code equals the
                    // clicked code. Otherwise freezeFrame is reset to null, so a frame from an
                    // earlier click never carries over: with a stored frame coded "A", clicking
                    // "A" attaches it and clicking "B" stores null.
                    if (dtcInfo != null && (currentFreezeFrame = dtcInfo.dtcCodeFreezeFrame) != null) {
                        freezeFrameCode = currentFreezeFrame.code;
                    } else {
                        freezeFrameCode = null;
                    }
                    if (Intrinsics.areEqual(freezeFrameCode, dtcCode.code)) {
                        DtcInfo dtcInfo2 = (DtcInfo) deviceInfo.d();
                        if (dtcInfo2 != null) {
                            freezeFrame = dtcInfo2.dtcCodeFreezeFrame;
                        }
                    }
                    dtcCode.freezeFrame = freezeFrame;
                    // SharedViewModelHolder.instance is created on first use and reused
                    // afterwards; the clicked code is passed to it through f before
                    // replaceChildFragment is called with a new TabbedDetailsFragment.
                    SharedViewModelHolder instance = SharedViewModelHolder.instance;
                    if (instance == null) {
                        instance = new SharedViewModelHolder();
                    }
                    SharedViewModelHolder.instance = instance;
                    instance.f(dtcCode);
                    BaseFragment.replaceChildFragment(listPageFragment, new TabbedDetailsFragment());
                } else {
                    String message = listPageFragment.o(R.string.notAvailable);
                    // Throws if the string lookup returned null, before any snackbar is built.
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    // The snackbar is shown only when the holder's list is a non-null ListView. A
                    // view of another type makes the cast throw.
                    ListView listView = (ListView) holder.primary;
                    if (listView != null) {
                        Snackbar snackbar = Snackbar.make(listView, message, Snackbar.LENGTH_SHORT);
                        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setTextColor(-1);
                        // The message view inside the snackbar's first child has already been
                        // given text color -1 at this point.
                        snackbar.show();
                    }
                }
                return;
        }
    }
}
