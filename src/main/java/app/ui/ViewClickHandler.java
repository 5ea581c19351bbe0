/*
 * A single click listener handles twenty branches: the mode fixed at construction chooses the
 * branch and the type the target is cast to. Branches open a spinner's search dialog, clear text
 * fields or toggle password masking, finish LogActivity, cancel a pending AsyncTask, build a
 * Bluetooth settings intent, reset a speed test, ask for confirmation before clearing DTCs, and
 * post dismiss, refresh, save or retry events to view models. Others record the chosen car model
 * in analytics, restart MainActivity, and start or stop a DPF scan. A target whose runtime type
 * does not fit the mode makes the cast throw.
 */
package app.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.account.StoreFragment;
import app.account.TermsFragment;

import app.alerts.AlertDialogs;

import app.analytics.Analytics;

import app.api.FileManager;

import app.ble.connect.ObdConnectionManager;

import app.bluetooth.CarMakerListFragment;
import app.bluetooth.CarModelFragment;
import app.bluetooth.DpfFragment;
import app.bluetooth.ServiceSelectFragment;

import D3.DismissEvent;
import app.carinfo.DtcViewModel;
import D3.RefreshEvent;
import app.carinfo.RetryEvent;
import app.carinfo.SaveEvent;
import app.carinfo.ServiceModeViewModel;
import app.carinfo.ServiceModeViewModel2;

import app.chart.MonitorsFragment;
import app.chart.SpeedTestFragment;
import app.chart.TabbedListFragment;

import app.connection.ConnectionBinding;

import app.dialog.BaseFragment;
import app.dialog.ScanFragment;

import app.diag.DeviceInfoKey;

import app.support.AppCallbackAdapter;

import app.views.ListTabsBinding;

import app.ui3.AlertDialogFragment;
import app.ui3.DevicesDialogFragment;

import serviceMode.model.DBCar;
import serviceMode.model.DBCarMaker;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.m_2;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import e2.j_2;
import e2.w_2;

import belvafen.sdprog.activities.LogActivity;
import belvafen.sdprog.activities.MainActivity;
import belvafen.sdprog.activities.ServiceModeActivity;
import belvafen.sdprog.views.SpinnerSearchEditText;

import j0.P_2;
import j0.S_2;
import belvafen.sdprog.R;

public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 18 each have their own branch; every other value, including negatives, runs the
     * DPF branch.
     */
    public final int mode;
    public final Object target;

    public ViewClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // These three locals are shared only by cases 16 and 17, which track the model under the
        // CarModel key and may post this SaveEvent.
        DeviceInfoKey deviceInfoKey = DeviceInfoKey.CarModel;
        SaveEvent saveEvent = SaveEvent.INSTANCE;
        // This stays null when no car is selected, and analytics then receives null as the value.
        String carModel = null;
        Object target = this.target;
        switch (this.mode) {
            case 0:
                SpinnerSearchEditText.Companion.showSearchDialog((SpinnerSearchEditText) target);
                return;
            case 1:
                ((m_2) target).c0();
                throw null;
            case 2:
                e2.d_2 clearableField = (e2.d_2) target;
                EditText editText = clearableField.i;
                // Without an EditText the click does nothing. With one whose text is null, nothing
                // is cleared, but q still runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearableField.q();
                    return;
                }
                return;
            case 3:
                ((j_2) target).u();
                return;
            case 4:
                w_2 passwordField = (w_2) target;
                TextView textView = passwordField.f;
                if (textView != null) {
                    // The caret position is read before the transformation swap and put back after
                    // it; -1, which means no selection, is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentField = passwordField.f;
                    // A field that is not masked, including one with no transformation at all,
                    // becomes masked. Only a masked field is unmasked, so repeated clicks
                    // alternate.
                    if (currentField == null || !(currentField.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordField.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordField.f.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordField.f.setSelection(selectionEnd);
                    }
                    passwordField.q();
                    return;
                }
                return;
            case 5:
                LogActivity logActivity = (LogActivity) target;
                int logActivityMode = LogActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(logActivity, "this$0");
                logActivity.finish();
                return;
            case 6:
                MainActivity mainActivity = (MainActivity) target;
                int mainActivityMode = MainActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The branch acts only when F() on w() returns more than zero; otherwise the click
                // has no effect.
                if (mainActivity.w().F() > 0) {
                    S_2 supportFragmentManager = mainActivity.w();
                    supportFragmentManager.getClass();
                    supportFragmentManager.x(new P_2(supportFragmentManager, -1, 0), false);
                    return;
                }
                return;
            case 7:
                ServiceModeActivity serviceModeActivity = (ServiceModeActivity) target;
                int serviceActivityMode = ServiceModeActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(serviceModeActivity, "this$0");
                // The same check and call as case 6, made on ServiceModeActivity.
                if (serviceModeActivity.w().F() > 0) {
                    S_2 serviceFragmentManager = serviceModeActivity.w();
                    serviceFragmentManager.getClass();
                    serviceFragmentManager.x(new P_2(serviceFragmentManager, -1, 0), false);
                    return;
                }
                return;
            case 8:
                ScanFragment scanFragment = (ScanFragment) target;
                Intrinsics.checkNotNullParameter(scanFragment, "this$0");
                // With no callback or no running task the cancel is skipped, but Y(false, false)
                // runs in every path.
                AppCallbackAdapter callbackAdapter = scanFragment.callback;
                if (callbackAdapter != null) {
                    // The casts assume the callback's target is a BaseFragment whose contextLazy
                    // yields a FileManager. cancel(true) allows a task that is already running to
                    // be interrupted.
                    AsyncTask asyncTask = ((FileManager) ((BaseFragment) callbackAdapter.target).contextLazy.getValue()).downloadTask;
                    if (asyncTask != null) {
                        asyncTask.cancel(true);
                    }
                }
                scanFragment.Y(false, false);
                return;
            case 9:
                DevicesDialogFragment devicesDialogFragment = (DevicesDialogFragment) target;
                Intrinsics.checkNotNullParameter(devicesDialogFragment, "this$0");
                Intent intent = new Intent();
                // The intent carries only the system Bluetooth settings action. Any exception from
                // W is dropped, so Y(false, false) still runs.
                intent.setAction("android.settings.BLUETOOTH_SETTINGS");
                try {
                    devicesDialogFragment.W(intent);
                } catch (Exception ignored) {
                }
                devicesDialogFragment.Y(false, false);
                return;
            case 10:
                SpeedTestFragment speedTestFragment = (SpeedTestFragment) target;
                Intrinsics.checkNotNullParameter(speedTestFragment, "this$0");
                speedTestFragment.resetTest(true);
                return;
            case 11:
                TabbedListFragment tabbedListFragment = (TabbedListFragment) target;
                Intrinsics.checkNotNullParameter(tabbedListFragment, "this$0");
                // The adapter in mode 12, bound to this fragment, becomes the dialog's callback.
                // The title and the no and yes labels are read from string resources before the
                // dialog is built.
                AppCallbackAdapter dialogCallback = new AppCallbackAdapter(12, tabbedListFragment);
                String title = tabbedListFragment.o(R.string.clear_dtc_title);
                String declineText = tabbedListFragment.o(R.string.answer_no);
                String confirmText = tabbedListFragment.o(R.string.answer_yes);
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                alertDialogFragment.callback = dialogCallback;
                alertDialogFragment.title = title;
                alertDialogFragment.negativeText = declineText;
                alertDialogFragment.confirmText = confirmText;
                alertDialogFragment.b0(tabbedListFragment.O().w(), "Dialog");
                return;
            case 12:
                MonitorsFragment monitorsFragment = (MonitorsFragment) target;
                Intrinsics.checkNotNullParameter(monitorsFragment, "this$0");
                g.j_2 hostActivity = monitorsFragment.h();
                // If h() returns null or another type, the click has no effect.
                if (!(hostActivity instanceof g.j_2)) {
                    hostActivity = null;
                }
                if (hostActivity != null) {
                    // The alert gets the monitors info text and an OK label, with null for the two
                    // remaining texts.
                    AlertDialogs.showAlert(hostActivity, monitorsFragment.o(R.string.monitors_info), monitorsFragment.o(R.string.action_ok), null, null, 1013);
                    return;
                }
                return;
            case 13:
                // Posts DismissEvent through the view model's setViewUseCase; case 15 does the
                // same with RefreshEvent.
                TermsFragment termsFragment = (TermsFragment) target;
                Intrinsics.checkNotNullParameter(termsFragment, "this$0");
                ((ServiceModeViewModel) termsFragment.viewModelA.getValue()).setViewUseCase(DismissEvent.INSTANCE);
                return;
            case 14:
                ConnectionBinding connectionBinding = (ConnectionBinding) target;
                // Empties both inputs of the binding by setting "" on each.
                Intrinsics.checkNotNullParameter(connectionBinding, "$this_apply");
                ((TextInputEditText) connectionBinding.firstInput).setText("");
                ((TextInputEditText) connectionBinding.secondInput).setText("");
                return;
            case 15:
                StoreFragment storeFragment = (StoreFragment) target;
                Intrinsics.checkNotNullParameter(storeFragment, "this$0");
                ((ServiceModeViewModel) storeFragment.viewModelA.getValue()).setViewUseCase(RefreshEvent.INSTANCE);
                return;
            case 16:
                CarModelFragment carModelFragment = (CarModelFragment) target;
                Intrinsics.checkNotNullParameter(carModelFragment, "this$0");
                // Analytics is skipped when j() yields no context, but the SaveEvent is posted
                // either way.
                Context context = carModelFragment.j();
                if (context != null) {
                    DBCar car = ((ServiceModeViewModel2) carModelFragment.viewModelD.getValue()).carInfo;
                    if (car != null) {
                        carModel = car.model;
                    }
                    Analytics.track(context, deviceInfoKey, carModel);
                }
                ((DtcViewModel) carModelFragment.viewModelB.getValue()).postEvent(saveEvent);
                return;
            case 17:
                ServiceSelectFragment serviceSelectFragment = (ServiceSelectFragment) target;
                Intrinsics.checkNotNullParameter(serviceSelectFragment, "this$0");
                Context selectContext = serviceSelectFragment.j();
                L.d_2 carViewModel = serviceSelectFragment.viewModelD;
                // As in case 16, tracking needs a context and records the model, or null.
                if (selectContext != null) {
                    DBCar selectedCar = ((ServiceModeViewModel2) carViewModel.getValue()).carInfo;
                    if (selectedCar != null) {
                        carModel = selectedCar.model;
                    }
                    Analytics.track(selectContext, deviceInfoKey, carModel);
                }
                // Makers whose makerGroup is in this list post SaveEvent at once. Matching uses
                // exact string equality, so "Opel" would not match, and a null maker never
                // matches.
                Iterable makers = (Iterable) kotlin.collections.CollectionsKt.listOf(new String[]{"opel", "fiat", "honda"});
                DBCarMaker maker = ((ServiceModeViewModel2) carViewModel.getValue()).vehicle;
                if (CollectionsKt.contains(makers, maker != null ? maker.makerGroup : null)) {
                    ((DtcViewModel) serviceSelectFragment.viewModelB.getValue()).postEvent(saveEvent);
                    return;
                }
                DBCar currentCar = ((ServiceModeViewModel2) carViewModel.getValue()).carInfo;
                // Failing that, a car whose moduleType equals "opel" also saves. Anything else,
                // including having no car, posts RetryEvent.
                if (Intrinsics.areEqual(currentCar != null ? currentCar.moduleType : null, "opel")) {
                    ((DtcViewModel) serviceSelectFragment.viewModelB.getValue()).postEvent(saveEvent);
                    return;
                } else {
                    ((DtcViewModel) serviceSelectFragment.viewModelB.getValue()).postEvent(RetryEvent.INSTANCE);
                    return;
                }
            case 18:
                CarMakerListFragment carMakerListFragment = (CarMakerListFragment) target;
                Intrinsics.checkNotNullParameter(carMakerListFragment, "this$0");
                g.j_2 activity = carMakerListFragment.h();
                // With no activity nothing happens. Otherwise MainActivity is started from the
                // application context with the flags below, and the enter-from-right and fade-out
                // animations replace the default transition.
                if (activity != null) {
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    Intent restartIntent = new Intent(applicationContext, (Class<?>) MainActivity.class);
                    restartIntent.addFlags(268468224);
                    activity.startActivity(restartIntent, null);
                    activity.overridePendingTransition(belvafen.sdprog.R.anim.enter_from_right, belvafen.sdprog.R.anim.exit_fade_out);
                    return;
                }
                return;
            default:
                DpfFragment dpfFragment = (DpfFragment) target;
                Intrinsics.checkNotNullParameter(dpfFragment, "this$0");
                // When no scan is running, the click starts one and returns. While scanning, it
                // disconnects the session if present, resets the status text, button label and
                // progress bar when the binding exists, and clears the flag.
                if (!dpfFragment.scanning) {
                    dpfFragment.startScan();
                    return;
                }
                // session is null when there is no connection; then only the UI reset and the flag
                // change happen.
                ObdConnectionManager obdConnectionManager = ((ServiceModeViewModel2) dpfFragment.viewModelD.getValue()).session;
                if (obdConnectionManager != null) {
                    obdConnectionManager.disconnect();
                }
                ListTabsBinding listTabsBinding = dpfFragment.binding;
                if (listTabsBinding != null) {
                    ((TextView) listTabsBinding.statusText).setText(R.string.scan_status_idle);
                    ((MaterialButton) listTabsBinding.button).setText(R.string.dpf_action_start);
                    ((LinearProgressIndicator) listTabsBinding.progress).hide();
                }
                // The flag is cleared even without a session or binding, so the next click starts
                // a new scan.
                dpfFragment.scanning = false;
                return;
        }
    }
}
