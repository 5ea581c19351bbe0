/*
 * A Kotlin Function1 callback for DtcFragment whose behaviour is picked by kind. Kind 0 handles a
 * click on a DTC report. Any other kind replaces the adapter's list with the given items. Both
 * paths return Unit.INSTANCE.
 */
package app.bluetooth;

import app.adapters.CarMakerAdapter;

import app.carinfo.DtcViewModel;
import app.carinfo.ServiceDtcView;

import app.dialogs.AlertDialogs;

import serviceMode.model.DtcReport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;
import belvafen.sdprog.R;

public final class DtcObserver implements Function1 {
    /**
     * 0 selects the report-click path; every other value selects the list-update path.
     */
    public final int kind;
    public final DtcFragment owner;

    public DtcObserver(DtcFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: {
                DtcReport report = (DtcReport) input;

                DtcFragment owner = this.owner;

                // During a scan a scan_running dialog is shown instead of opening the report; no
                // dialog appears when h() returns null.
                if (owner.scanning) {
                    g.j_2 activity = owner.h();
                    if (activity != null) {
                        AlertDialogs.showDialog(activity, owner.o(R.string.scan_running), null, null, null, null, null, 1021);
                    }
                } else {
                    DtcViewModel viewModel = (DtcViewModel) owner.viewModelB.getValue();
                    // A null report still posts a ServiceDtcView, with a null name.
                    String reportName = report != null ? report.name : null;
                    viewModel.postEvent(new ServiceDtcView(reportName, true));
                }

                return Unit.INSTANCE;
            }
            default: {
                List<Object> items = (List) input;

                DtcFragment owner = this.owner;

                // The update is dropped if the fragment has no adapter yet.
                CarMakerAdapter adapter = owner.adapter;
                if (adapter != null) {
                    adapter.items.clear();
                    // A null list leaves the adapter empty; refresh still runs.
                    if (items != null) {
                        adapter.items.addAll(items);
                    }
                    adapter.refresh();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
