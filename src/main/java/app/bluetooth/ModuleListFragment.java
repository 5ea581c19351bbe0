/*
 * Lists the car's modules and sends the user on according to the module chosen. A inflates the
 * layout around one required RecyclerView. K registers a launcher through N, wires the list to a
 * CarMakerAdapter whose clicks go to ModuleListCallback kind 0, observes the view model's
 * deviceState with ModuleListCallback kind 1, and passes a new UploadCoroutine to J4.H_2.q.
 * onModuleSelected logs and records the module in the view model. For CAN values of 10 and up it
 * then shows an ECU role notice; otherwise it calls showModuleOptions, which opens an engine
 * picker, a whole-car DTC view or a module view.
 */
package app.bluetooth;

import app.adapters.CarMakerAdapter;

import app.analytics.Analytics;

import app.carinfo.DtcViewModel;
import app.carinfo.ServiceDtcAllView;
import app.carinfo.ServiceModeView;
import app.carinfo.ServiceModeViewModel2;
import app.carinfo.UploadCoroutine;

import app.confirm.ModuleConfirmAction;

import app.databinding.ModuleListBinding;

import app.diag.ScreenView;
import app.diag.DeviceInfoKey;

import app.dialogs.AlertDialogs;

import app.obd.EcuRole;

import app.results.ActivityResultHandler;

import serviceMode.model.DBModule;

import app.support.CarModelBinding;

import app.ui.ItemClickHandler;
import app.ui.FilterTextWatcher;

import app.ui2.ObserverWrapper;

import app.viewutil.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import j0.s_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import belvafen.sdprog.R;

public final class ModuleListFragment extends ContextWrapperFragmentBase {

    public ModuleListBinding binding;
    /**
     * Holds the value returned by N; it is replaced on every run of K.
     */
    public s_2 activityLauncher;
    public CarMakerAdapter adapter;
    public DBModule selectedModule;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        View rootView = this.k().inflate(R.layout.service_modules, container, false);
        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(rootView, R.id.recycler_service);
        // The RecyclerView is the only view this screen requires; if it is absent, an exception
        // naming recycler_service is thrown.
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recycler_service);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ConstraintLayout root = (ConstraintLayout) rootView;
        binding = new ModuleListBinding(root, recyclerView);
        return root;
    }

    @Override
    public final void K(View view) {
        Context context = this.j();
        if (context != null) {
            Analytics.logScreen(context, ScreenView.CarModuleView);
        }

        // The launcher is registered on every run of K, with ActivityResultHandler code 15.
        activityLauncher = this.N(new e.a_2(0), new ActivityResultHandler(15, this));

        ModuleListBinding b = this.binding;
        // If binding is null the list setup is skipped, but the deviceState observer and the
        // coroutine below are still set up.
        if (b != null) {
            this.j();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
            b.list.setLayoutManager(layoutManager);
            b.list.setHasFixedSize(true);
            ViewFinder.configure(b.list, Analytics.dividerDrawable());

            ModuleListCallback clickListener = new ModuleListCallback(this, 0);
            adapter = new CarMakerAdapter(clickListener);
            b.list.setAdapter(adapter);
        }

        // The same viewModelD holder supplies both the deviceState observer and the coroutine's
        // view model.
        CarModelBinding viewModelHolder = this.viewModelD;
        ModuleListCallback deviceListener = new ModuleListCallback(this, 1);
        ((ServiceModeViewModel2) viewModelHolder.getValue()).deviceState
                .e(this.p(), new ObserverWrapper(18, deviceListener));

        ServiceModeViewModel2 viewModel = (ServiceModeViewModel2) viewModelHolder.getValue();
        J4.H_2.q(androidx.lifecycle.P_2.h(viewModel),
                null, new UploadCoroutine(viewModel, null), 3);
    }

    /**
     * Three outcomes: for an engine module, a picker dialog while no engine is chosen yet,
     * otherwise a ServiceModeView; for module id -1, a ServiceDtcAllView for the whole car; for
     * any other module, a ServiceModeView.
     */
    public final void showModuleOptions(DBModule module) {
        // Intrinsics.areEqual against true treats a null isEngine as false, so such modules take
        // the later branches.
        if (Intrinsics.areEqual(module.isEngine, true)) {
            // The picker appears only while the view model has no selectedEngine; once an engine
            // is chosen, the module opens directly.
            if (((ServiceModeViewModel2) this.viewModelD.getValue()).selectedEngine == null) {
                Context ctx = this.P();
                P1.b_2 dialogBuilder = new P1.b_2(ctx, 0);
                View dialogView = View.inflate(this.h(), R.layout.engine_picker_dialog, null);

                // The inflated picker view is put into the builder's params before a() builds the
                // dialog, so the dialog shows it.
                g.e_2 params = (g.e_2) dialogBuilder.r;
                params.r = dialogView;
                params.q = 0;

                g.h dialog = dialogBuilder.a();

                Context ctx2 = this.P();
                // The adapter starts on an empty backing list and then receives the module's
                // engines one by one; a null engines list leaves the picker empty.
                List<String> data = new ArrayList<>();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(ctx2,
                        R.layout.engine_row, R.id.text_row_primary, data);

                List<String> list = module.engines;
                if (list != null) {
                    for (String engine: list) {
                        arrayAdapter.add(engine);
                    }
                }

                ListView listView = (ListView) dialogView.findViewById(R.id.list_engines);
                EditText filterInput = (EditText) dialogView.findViewById(R.id.edit_engine_filter);
                listView.setAdapter(arrayAdapter);

                // Row clicks go to an ItemClickHandler that holds the module, this fragment and
                // the dialog.
                listView.setOnItemClickListener(new ItemClickHandler(module, this, dialog, 1));

                // Throws if the inflated layout has no edit_engine_filter view.
                Intrinsics.checkNotNull(filterInput);

                // Text typed in the filter goes to a FilterTextWatcher that holds the same array
                // adapter and the module.
                filterInput.addTextChangedListener(new FilterTextWatcher(arrayAdapter, module, 1));

                dialog.show();
            } else {
                DtcViewModel vm = (DtcViewModel) this.viewModelB.getValue();
                // A null module name becomes the empty string.
                String moduleName = module.name != null ? module.name : "";
                vm.postEvent(new ServiceModeView(moduleName));
            }
        } else if (Intrinsics.areEqual(module.id, -1)) {
            DtcViewModel viewModel = (DtcViewModel) this.viewModelB.getValue();
            ServiceModeViewModel2 vm = (ServiceModeViewModel2) this.viewModelD.getValue();
            // The car name falls back to the empty string when car info or its model is null.
            String carName = "";
            if (vm.carInfo != null && vm.carInfo.model != null) {
                carName = vm.carInfo.model;
            }
            viewModel.postEvent(new ServiceDtcAllView(carName));
        } else {
            DtcViewModel vm = (DtcViewModel) this.viewModelB.getValue();
            String moduleName = module.name != null ? module.name : "";
            vm.postEvent(new ServiceModeView(moduleName));
        }
    }

    public final void onModuleSelected(DBModule module) {
        Context ctx = this.j();
        if (ctx != null) {
            // The log entry is written only when j() returns a context; the module name may be
            // null.
            Analytics.logEvent(ctx, DeviceInfoKey.CarModule, module.name);
        }

        ((ServiceModeViewModel2) this.viewModelD.getValue()).selectModule(module);

        Integer canValue = module.can;
        // A null can value is treated as 0, which leads straight to showModuleOptions.
        int can = canValue != null ? canValue : 0;
        EcuRole defaultRole = EcuRole.HSCAN;

        if (can >= 10) {
            // Values from 10 up select the ECU role whose ordinal matches
            A4.a_2 roles = new A4.a_2(6, EcuRole.entries);
            Object selectedRole = null;

            // For example, can 12 walks the EcuRole entries and stops at the one with ordinal 12;
            // values 0 to 9 never reach this search.
            while (roles.hasNext()) {
                Object item = roles.next();
                if (((EcuRole) item).ordinal() == can) {
                    selectedRole = item;
                    break;
                }
            }

            EcuRole role = (EcuRole) selectedRole;
            String roleName;
            // Enum.name() never returns null, so "SDA" is used only when no role has a matching
            // ordinal, for example when can is larger than the last ordinal.
            if (role == null || (roleName = role.name()) == null) {
                roleName = "SDA";
            }

            g.j_2 activity = this.h();
            if (activity != null) {
                // The role name fills all three placeholders of ecu_role_notice.
                String s = this.n().getString(
                        R.string.ecu_role_notice, roleName, roleName, roleName
                );

                // Confirming hands off to ModuleConfirmAction with code 6 and the module;
                // showModuleOptions is not called on this path, and no dialog appears when h()
                // returns null.
                AlertDialogs.showDialog(activity, s, null, null, null, new ModuleConfirmAction(this, 6, module), null, 989);
            }
        } else {
            this.showModuleOptions(module);
        }
    }
}
