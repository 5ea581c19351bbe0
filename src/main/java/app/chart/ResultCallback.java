/*
 * Receives confirm and item-pick results for SettingsFragment, picking its action by a mode fixed
 * at construction. On a pick, mode 1 stores the picked text as the car mark of the current vehicle
 * profile, and any other mode stores the pid of the chosen analog parameter in selectPid; both
 * then save the settings. A confirm launches ShowProgressCoroutine whatever the mode.
 */
package app.chart;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.Coroutines;
import app.model.OBDParameter;
import app.model.VehicleProfile;
import app.ui.OnItemPickListener;
import app.ui3.ConfirmListener;

public final class ResultCallback implements ConfirmListener, OnItemPickListener {

    public final int mode;
    public final SettingsFragment owner;

    public ResultCallback(SettingsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onItemPicked(int first, Object second) {
        // second is cast to String before the switch, so a non-String value throws even in the
        // branch that ignores it.
        String result = (String) second;
        switch (mode) {
            case 1: {
                SettingsFragment fragment = owner;
                VehicleProfile vehicleProfile = fragment.vehicle;
                holders.CarMarkHolder holder = null;

                if (vehicleProfile != null) {
                    holder = vehicleProfile.carMark;
                }

                if (holder != null) {
                    holder.mark = result;
                }

                // The settings are saved even when there is no vehicle or no car mark, in which
                // case nothing changed.
                fragment.saveSettings();
                return;
            }
            default: {
                SettingsFragment fragment = owner;
                // first must be a valid index into analogParams. A null entry stores a null
                // pid.
                OBDParameter candidate = (OBDParameter) fragment.analogParams.get(first);
                String pid = null;

                if (candidate != null) {
                    pid = candidate.pid;
                }

                fragment.selectPid = pid;
                fragment.saveSettings();
                return;
            }
        }
    }

    @Override
    public void onConfirm() {
        SettingsFragment fragment = owner;
        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed.
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, new ShowProgressCoroutine(fragment, null), 3);
    }
}
