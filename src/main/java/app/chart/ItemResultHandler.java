/*
 * A Function1 whose invoke does one of two jobs, chosen by mode. Mode 0 takes a tapped
 * OBDParameter and requests a read of its pid, adding further pids when the pid contains "99".
 * While an activity is attached, it then opens ParameterDetailFragment for that pid. Any other
 * mode takes the new parameter list, dispatches ReadAllPidsEvent once per owner and diffs the list
 * into owner.adapter. Each stored item is a copy carrying flags from the adapter's selectedPids
 * and pendingPids. Both paths return Unit.INSTANCE.
 */
package app.chart;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import app.adapters.ItemSelectionState;
import app.adapters.ParamDiffCallback;
import app.carinfo.DeviceViewModel;
import app.carinfo.ReadParamsAction;
import D3.ReadAllPidsEvent;
import app.dialog.BaseFragment;
import app.measurement.ipc.SingleItemList;
import app.model.OBDParameter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Handles a chosen parameter (mode 0) and updates of the parameter list (other modes).
 */
public final class ItemResultHandler implements Function1<Object, Object> {

    /**
     * Fixed at construction. Only 0 is special; every other value takes the list-update path.
     */
    public final int mode;
    public final ParametersFragment owner;

    public ItemResultHandler(ParametersFragment native_, int id) {
        this.mode = id;
        this.owner = native_;
    }

    @Override
    public Object invoke(Object item) {

        switch (this.mode) {
            case 0: {
                OBDParameter it = (OBDParameter) item;
                ParametersFragment owner = this.owner;
                // A null item does nothing and still returns Unit.
                if (null != it) {
                    String string = it.pid;
                    // A null pid becomes "". The request and the "pid" argument then both carry
                    // "".
                    if (string == null) {
                        string = "";
                    }

                    ArrayList<Object> array = new ArrayList<Object>();
                    array.add(string);

                    // A case-sensitive substring test, so "1299" matches as well as "99". With
                    // "A99" and hasModelTen false, the request is ["A99", "0C", "0F", "0B"]. With
                    // hasModelTen true, it is ["A99", "0D", "10"].
                    if (StringsKt.contains(string, "99", false)) {

                        // Для кодов с "99" запрашиваются дополнительные параметры
                        if(((DeviceViewModel) owner.viewModelC.getValue()).hasModelTen()) {
                            array.add("0D");
                            array.add("10");
                        } else {
                            array.add("0C");
                            array.add("0F");
                            array.add("0B");
                        }
                    }

                    // The read request goes out even without an activity. Only the switch of
                    // fragment depends on getActivity.
                    DeviceViewModel bindingM = (DeviceViewModel) owner.viewModelC.getValue();
                    bindingM.selectedModel.f(new ReadParamsAction(array));

                    if (null != owner.getActivity()) {

                        // Переключение фрагмента
                        ParameterDetailFragment fragment_ = new ParameterDetailFragment();

                        // ParameterDetailFragment reads this "pid" argument in its K to choose
                        // what it charts.
                        fragment_.setArguments(SingleItemList.bundleOf(new Pair("pid", string)));

                        BaseFragment.replaceChildFragment(owner, fragment_);
                    }
                }
                return Unit.INSTANCE;
            }

            default: {
                // An unchecked cast. A null list is diffed as empty and leaves items empty.
                List<OBDParameter> models = (List<OBDParameter>) item;
                ParametersFragment owner = this.owner;

                // Отправляется только при первом вызове
                if (!owner.dialogShown) {
                    // This class only ever sets dialogShown to true, so ReadAllPidsEvent goes out once
                    // per fragment instance.
                    owner.dialogShown = true;
                    ((DeviceViewModel) owner.viewModelC.getValue()).selectedModel.f(ReadAllPidsEvent.INSTANCE);
                }

                ItemSelectionState state = owner.adapter;
                if (null != state) {
                    // The diff is computed from the old items, so it must come before the clear
                    // below.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ParamDiffCallback(state.items, null == models ? (List) EmptyList.INSTANCE : models));

                    ArrayList<OBDParameter> items_ = state.items;
                    items_.clear();

                    if (models != null) {

                        for (OBDParameter param: models) {
                            boolean setPend = CollectionsKt.contains(state.pendingPids, param.pid);
                            // A copy whose two flags record whether the pid is in selectedPids and
                            // in pendingPids. The incoming objects themselves are not put into
                            // items.
                            OBDParameter changedParam = OBDParameter.copy$default(param, CollectionsKt.contains(state.selectedPids, param.pid), setPend, 12287);

                            items_.add(changedParam);
                        }
                    }

                    // This dispatch runs after items holds the new contents, so the adapter sees
                    // the updated list.
                    diffResult.dispatchUpdatesTo(state);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
