/*
 * Callbacks for the car maker list, chosen by kind: 0 handles a maker the user picked and any
 * other value refills the list adapter. For a pick it first makes sure a classic Bluetooth device
 * address is known, showing a dialog and stopping if not. It then records the maker for analytics,
 * starts a ClearSelectionJob, stores the maker on ServiceModeViewModel2 and asks for confirmation
 * with a notice text that depends on the maker group. Every path returns the same m4.w_2.a value.
 */
package app.bluetooth;

import app.activities.BaseDrawerActivity;
import app.adapters.CarMakerAdapter;
import app.analytics.Analytics;
import app.api.ConnectionType;
import app.callbacks.ConfirmAction;
import app.carinfo.ClearSelectionJob;
import app.carinfo.ItemsListAction;
import app.carinfo.ServiceModeViewModel2;
import app.coroutines.Coroutines;
import app.diag.DeviceInfoKey;
import app.diagnostic.callback.Mapper;
import app.dialogs.AlertDialogs;
import app.enums.ConnectionTypeEntries;
import app.lazy.CarModelBinding;
import app.startup.NoWhenBranchException;
import belvafen.sdprog.activities.ServiceModeActivity;
import belvafen.sdprog.ui.DialogCallback;
import serviceMode.model.DBCarMaker;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import belvafen.sdprog.R;

public final class CarMakerSelectionHandler implements Mapper {
    /**
     * 0 for maker picks from the adapter, any other value for list updates from the view model.
     */
    public final int kind;
    public final CarMakerListFragment fragment;

    public CarMakerSelectionHandler(CarMakerListFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object map(Object obj) {
        m4.w_2 unit = m4.w_2.a;
        CarMakerListFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                DBCarMaker carMaker = (DBCarMaker) obj;
                // A null pick does nothing.
                if (carMaker != null) {
                    int hardwareType = ServiceModeActivity.hardwareType;
                    Context context = fragment.requireContext();
                    SharedPreferences sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
                    ConnectionTypeEntries entries = ConnectionType.entries;
                    // Any stored connection type other than classic Bluetooth counts as BLE
                    ConnectionType connectionType = (ConnectionType) entries.get(sharedPreferences.getInt("connection", 0)) != ConnectionType.BLUETOOTH
                            ? ConnectionType.BLE
                            : ConnectionType.BLUETOOTH;
                    String makerGroup = null;
                    CarModelBinding viewModelLazy = fragment.viewModelD;
                    // Only the classic Bluetooth path needs a saved device address; BLE goes
                    // straight on to the selection.
                    if (connectionType != ConnectionType.BLE) {
                        ServiceModeViewModel2 viewModel = (ServiceModeViewModel2) viewModelLazy.getValue();
                        String savedAddress = viewModel.context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("btAddress", null);
                        // A stored btAddress replaces the one already on the view model; with none
                        // stored the old value is kept.
                        if (savedAddress != null) {
                            viewModel.deviceAddress = savedAddress;
                        }
                        String address = viewModel.deviceAddress;
                        // With no address the user gets a dialog and the maker is not stored, so
                        // none of the steps below run.
                        if (address == null || address.length() == 0) {
                            BaseDrawerActivity activity = fragment.getDrawerActivity();
                            if (activity != null) {
                                AlertDialogs.show(activity, fragment.getString(R.string.no_bluetooth_device_title), fragment.getString(R.string.action_cancel),
                                        fragment.getString(R.string.no_bluetooth_device_action), null, new DialogCallback(11, fragment), null, 977);
                            }
                            return unit;
                        }
                    }
                    Context currentContext = fragment.getContext();
                    if (currentContext != null) {
                        DeviceInfoKey key = DeviceInfoKey.CarMaker;
                        Locale locale = Locale.ROOT;
                        // Locale.ROOT keeps the upper-casing the same whatever the device locale
                        // is.
                        String makerName = carMaker.name.toUpperCase(locale);
                        Analytics.setUserProperty(currentContext, key, makerName);
                    }
                    ServiceModeViewModel2 clearingViewModel = (ServiceModeViewModel2) viewModelLazy.getValue();
                    // The clearing job runs on a new scope rather than one from the fragment or
                    // the view model.
                    Coroutines.launch(Coroutines.newScope(), null, new ClearSelectionJob(clearingViewModel, null), 3);
                    ServiceModeViewModel2 selectionViewModel = (ServiceModeViewModel2) viewModelLazy.getValue();
                    // The model is cleared so no model from an earlier maker stays selected
                    // alongside the new one.
                    selectionViewModel.carModel = null;
                    selectionViewModel.vehicle = carMaker;
                    String group = carMaker.makerGroup;
                    // makerGroup stays null when the maker has no group, since a switch on a null
                    // string would throw.
                    if (group != null) {
                        makerGroup = group.toLowerCase(Locale.ROOT);
                    }
                    int messageId = R.string.maker_notice_default;
                    // For example a group of "Opel" becomes "opel" and picks maker_notice_opel; a
                    // null or unlisted group keeps maker_notice_default.
                    if (makerGroup != null) {
                        switch (makerGroup) {
                            case "saab":
                                messageId = R.string.maker_notice_saab;
                                break;
                            case "opel":
                                messageId = R.string.maker_notice_opel;
                                break;
                            case "ford":
                                messageId = R.string.maker_notice_ford;
                                break;
                            default:
                                break;
                        }
                    }
                    String message = fragment.getString(messageId);
                    BaseDrawerActivity activity = fragment.getDrawerActivity();
                    // With no drawer activity the confirmation dialog is not shown.
                    if (activity != null) {
                        AlertDialogs.show(activity, message, fragment.getString(R.string.action_cancel), fragment.getString(R.string.maker_confirm_continue),
                                null, new ConfirmAction(carMaker, 5, fragment), null, 977);
                    }
                }
                return unit;
            }
            default: {
                // A null value matches neither branch below and is ignored.
                ItemsListAction itemsListAction = (ItemsListAction) obj;
                if (itemsListAction instanceof ItemsListAction) {
                    CarMakerAdapter carMakerAdapter = fragment.adapter;
                    if (carMakerAdapter != null) {
                        // Replaces the adapter's rows in place, and a null list leaves it empty;
                        // while the fragment has no adapter the update is dropped.
                        List list = itemsListAction.items;
                        ArrayList arrayList = carMakerAdapter.items;
                        arrayList.clear();
                        if (list != null) {
                            arrayList.addAll(list);
                        }
                        carMakerAdapter.refresh();
                    }
                } else if (itemsListAction != null) {
                    throw new NoWhenBranchException(0);
                }
                return unit;
            }
        }
    }
}
