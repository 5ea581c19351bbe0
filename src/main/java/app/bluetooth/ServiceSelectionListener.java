/*
 * Handles picks in the two spinners of ServiceSelectFragment, and kind chooses the spinner. A
 * DBCar pick starts a ServiceModeCoroutine in the view model scope and disables the next button. A
 * string pick calls selectYear when the text parses as an integer and enables the button only in
 * that case, so the button reflects whether a valid number is selected.
 */
package app.bluetooth;

import app.carinfo.ServiceModeCoroutine;
import app.carinfo.ServiceModeViewModel2;

import coroutines.Coroutines;

import serviceMode.model.DBCar;

import tabs.ListTabsBinding;

import text.Strings;

import app.ui.OnItemPickListener;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.button.MaterialButton;

public final class ServiceSelectionListener implements OnItemPickListener {
    // Selects which spinner this listener serves
    public final int kind;
    public final ServiceSelectFragment fragment;
    public final ListTabsBinding binding;

    /**
     * The binding is held directly, so picks read the current button and spinner views.
     */
    public ServiceSelectionListener(ServiceSelectFragment serviceSelectFragment, ListTabsBinding listTabsBinding, int i4) {
        this.kind = i4;
        this.fragment = serviceSelectFragment;
        this.binding = listTabsBinding;
    }

    @Override
    public void onItemPicked(int i4, Object obj) {
        int kind = this.kind;
        ListTabsBinding listTabsBinding = this.binding;
        ServiceSelectFragment serviceSelectFragment = this.fragment;
        switch (kind) {
            case 0:
                DBCar dBCar = (DBCar) obj;
                // Any non-null DBCar, including the placeholder entry, starts the coroutine; a
                // null pick changes nothing.
                if (dBCar != null) {
                    ServiceModeViewModel2 serviceModeViewModel2 = (ServiceModeViewModel2) serviceSelectFragment.viewModelD.getValue();
                    Coroutines.launch(ViewModelKt.getViewModelScope(serviceModeViewModel2), null, new ServiceModeCoroutine(dBCar, serviceModeViewModel2, null), 3);
                    ((MaterialButton) listTabsBinding.button).setEnabled(false);
                    break;
                }
                break;
            default:
                String str = (String) obj;
                if (str != null) {
                    // The second argument is false here, while CarModelSelectionListener passes
                    // true.
                    if (Strings.toIntOrNull(str) != null) {
                        ServiceModeViewModel2 serviceModeViewModel22 = (ServiceModeViewModel2) serviceSelectFragment.viewModelD.getValue();
                        serviceModeViewModel22.selectYear(str, false);
                    }
                    MaterialButton materialButton = (MaterialButton) listTabsBinding.button;
                    // Parses the text a second time: "2015" enables the button, and non-numeric
                    // text such as the placeholder disables it.
                    materialButton.setEnabled(Strings.toIntOrNull(str) != null);
                    break;
                }
                break;
        }
    }
}
