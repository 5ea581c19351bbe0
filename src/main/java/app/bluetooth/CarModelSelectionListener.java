/*
 * Reacts to picks in the three spinners of CarModelFragment, and kind chooses the spinner. A car
 * pick starts a ServiceModeCoroutine, a numeric pick calls selectYear, and a pick in the second
 * spinner calls selectEngine. Earlier picks reset the later spinner and disable the next button,
 * which only the second spinner's branch re-enables, so the user must finish the chain again after
 * changing an earlier choice.
 */
package app.bluetooth;

import binding.CarModelBinding;

import app.carinfo.ServiceModeCoroutine;
import app.carinfo.ServiceModeViewModel2;

import coroutines.Coroutines;

import serviceMode.model.DBCar;

import text.Strings;

import app.ui.OnItemPickListener;

import androidx.lifecycle.ViewModelKt;

import belvafen.sdprog.views.SpinnerSearchEditText;

import com.google.android.material.button.MaterialButton;

public final class CarModelSelectionListener implements OnItemPickListener {
    // Selects which spinner this listener serves
    public final int kind;
    /**
     * Shared with the fragment; the spinner and button references are read at pick time, not
     * copied.
     */
    public final CarModelBinding binding;
    public final CarModelFragment fragment;

    /**
     * kind 1 and 2 are created through this constructor; kind 0 uses the one at the bottom.
     */
    public CarModelSelectionListener(CarModelFragment carModelFragment, CarModelBinding carModelBinding, int i4) {
        this.kind = i4;
        this.fragment = carModelFragment;
        this.binding = carModelBinding;
    }

    @Override
    public void onItemPicked(int i4, Object obj) {
        int kind = this.kind;
        CarModelBinding carModelBinding = this.binding;
        CarModelFragment carModelFragment = this.fragment;
        switch (kind) {
            // First spinner: the items are DBCar objects, including the placeholder built from
            // spinner_choose.
            case 0:
                DBCar dBCar = (DBCar) obj;
                // Any non-null car launches ServiceModeCoroutine in the view model scope, and the
                // button stays off until a later pick re-enables it.
                if (dBCar != null) {
                    ServiceModeViewModel2 serviceModeViewModel2 = (ServiceModeViewModel2) carModelFragment.viewModelD.getValue();
                    Coroutines.launch(ViewModelKt.getViewModelScope(serviceModeViewModel2), null, new ServiceModeCoroutine(dBCar, serviceModeViewModel2, null), 3);
                    ((MaterialButton) carModelBinding.button).setEnabled(false);
                }
                ((SpinnerSearchEditText) carModelBinding.secondSpinner).setSelectedItemAtWithCallback(0);
                ((SpinnerSearchEditText) carModelBinding.secondSpinner).setEnabled(false);
                break;
            // A null pick falls through to break with no change.
            case 1:
                String str = (String) obj;
                if (str != null) {
                    // Only a value that parses as an integer, for example "2015", is sent to
                    // selectYear; other text, such as the placeholder, only resets the UI below.
                    if (Strings.toIntOrNull(str) != null) {
                        ServiceModeViewModel2 serviceModeViewModel22 = (ServiceModeViewModel2) carModelFragment.viewModelD.getValue();
                        serviceModeViewModel22.selectYear(str, true);
                    }
                    ((MaterialButton) carModelBinding.button).setEnabled(false);
                    ((SpinnerSearchEditText) carModelBinding.secondSpinner).setSelectedItemAtWithCallback(0);
                    break;
                }
                break;
            // Second spinner, which kind 2 selects. Index 0 is the placeholder, so real entries
            // start at 1.
            default:
                String str2 = (String) obj;
                if (str2 != null) {
                    // Index 0 is the placeholder entry
                    if (i4 != 0) {
                        ServiceModeViewModel2 serviceModeViewModel23 = (ServiceModeViewModel2) carModelFragment.viewModelD.getValue();
                        // Shifts the spinner index past the placeholder; picking index 3 sends
                        // engine index 2 to selectEngine.
                        int engineIndex = i4 - 1;
                        serviceModeViewModel23.selectEngine(str2, engineIndex, true);
                    }
                    ((MaterialButton) carModelBinding.button).setEnabled(i4 != 0);
                    break;
                }
                break;
        }
    }

    /**
     * Fixes kind to 0 for the first spinner; the parameter order differs from the other
     * constructor.
     */
    public CarModelSelectionListener(CarModelBinding carModelBinding, CarModelFragment carModelFragment) {
        this.kind = 0;
        this.binding = carModelBinding;
        this.fragment = carModelFragment;
    }
}
