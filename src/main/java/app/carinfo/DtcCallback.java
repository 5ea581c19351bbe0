/*
 * Packs five unrelated two-argument callbacks into one class. The task code fixed at construction
 * picks which branch of e runs, and the captured objects p1 and p2 are cast to that branch's
 * context while the two call arguments carry the result. The branches add a module fault report to
 * a view model, record the connection type of the first returned item, call a progress fragment
 * before forwarding a file result, start a log-loading coroutine, or toggle a selection panel and
 * request all readings.
 */
package app.carinfo;

import kotlin.collections.CollectionsKt;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.util.List;

import binding.CarModelBinding;
import app.ble.connect.ConnectionResultCode;
import app.dialog.ScanFragment;
import app.chart.AppMode;
import app.chart.LoadLogCoroutine;
import app.chart.ModeSelectionFragment;
import app.chart.ParametersFragment;
import serviceMode.model.DBModule;
import serviceMode.model.DTCItem;
import serviceMode.model.DtcReport;
import serviceMode.model.VersionItem;
import bindings.ServiceListBinding;

public final class DtcCallback implements z4.p {
    public final int task;
    public final Object p1;
    public final Object p2;

    /**
     * The captured object comes first and the task code second. p1 and p2 must have the types the
     * chosen branch casts them to, or e throws ClassCastException.
     */
    public DtcCallback(Object p1, int task, Object p2) {
        this.task = task;
        this.p1 = p1;
        this.p2 = p2;
    }

    @Override
    public final Object e(Object obj, Object i1) {
        switch (task) {
            case 0: {
                DBModule dbModule = (DBModule) obj;
                List list = (List) i1;
                ServiceModeViewModel2 viewModel = (ServiceModeViewModel2) p1;
                kotlin.jvm.functions.Function1 onStatusChange = (kotlin.jvm.functions.Function1) p2;
                // A null list counts as zero entries, so a report is still added for the module.
                int listSize = 0;
                if (list != null) {
                    listSize = list.size();
                }
                viewModel.engineItems.add(new DtcReport(dbModule.name, listSize, list, dbModule));
                // The whole accumulated list is passed each time, so the listener sees every
                // module read so far and not only the newest one.
                onStatusChange.invoke(viewModel.engineItems);
                return m4.w_2.a;
            }
            case 1: {
                ConnectionResultCode status = (ConnectionResultCode) obj;
                List list = (List) i1;
                ServiceModeViewModel2 viewModel = (ServiceModeViewModel2) p1;
                kotlin.jvm.functions.Function2 onStatusChange = (kotlin.jvm.functions.Function2) p2;

                DTCItem first;
                // subVariant becomes the connectionType of the first item, or null when the list
                // is null or empty. The listener is called in either case with the original status
                // and list.
                viewModel.subVariant = list != null && (first = (DTCItem) CollectionsKt.firstOrNull(list)) != null ? first.connectionType : null;
                onStatusChange.invoke(status, list);
                return m4.w_2.a;
            }
            case 2: {
                boolean isSuccess = ((Boolean) obj).booleanValue();
                File file = (File) i1;
                ScanFragment progress = (ScanFragment) p1;
                z4.p onFinish = (z4.p) p2;
                // Any exception from the fragment call is swallowed, so onFinish always receives
                // the result and file.
                try {
                    progress.Y(false, false);
                } catch (Exception e) {
                }
                onFinish.e(isSuccess, file);
                return m4.w_2.a;
            }
            case 3: {
                boolean downloaded = ((Boolean) obj).booleanValue();
                File archive = (File) i1;
                ModeSelectionFragment fragment = (ModeSelectionFragment) p1;
                VersionItem version = (VersionItem) p2;

                AppMode appMode = fragment.selectedMode;

                // A missing database version is passed on as 0.
                int dbVersion = 0;
                if (version.dbVersion != null) {
                    dbVersion = version.dbVersion;
                }

                // The mode is read from the fragment at this moment and handed, together with the
                // download flag, archive and version, to a new LoadLogCoroutine.
                J4.H_2.q(androidx.lifecycle.P_2.f(fragment), null, new LoadLogCoroutine(fragment, downloaded, archive, dbVersion, appMode, null), 3);

                return m4.w_2.a;
            }
            default: {
                boolean isSuccess = ((Boolean) obj).booleanValue();
                List list = (List) i1;
                ServiceListBinding binding = (ServiceListBinding) p1;
                ParametersFragment fragment = (ParametersFragment) p2;

                ConstraintLayout selection = binding.constraintLayoutSelection;
                // The selection shows only on success.
                selection.setVisibility(isSuccess ? View.VISIBLE : View.GONE);

                kotlin.Lazy viewModel = fragment.viewModelC;
                // The readings list is saved only on the failure path. In both cases a
                // ReadAllPidsEvent is then posted to selectedModel.
                if (!isSuccess) {
                    ((DeviceViewModel) viewModel.getValue()).savePids(list);
                }
                ((DeviceViewModel) viewModel.getValue()).selectedModel.f(D3.ReadAllPidsEvent.INSTANCE);

                return m4.w_2.a;
            }
        }
    }
}
