/*
 * Click listener for DtcFragment's buttons, chosen by kind: 0 starts a new scan through startScan,
 * and any other kind disconnects the session held by the fragment's view model, if one exists.
 */
package app.bluetooth;

import app.carinfo.ServiceModeViewModel2;

import app.dialog.BaseFragment;

import app.ble.connect.ObdConnectionManager;

import android.view.View;

public final class ScanClickListener implements View.OnClickListener {
    /**
     * 0 maps to the start action; every other value maps to stop.
     */
    public final int kind;
    public final DtcFragment owner;

    public ScanClickListener(DtcFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                DtcFragment owner = this.owner;
                owner.startScan();
                return;
            }
            default: {
                BaseFragment owner = this.owner;

                ObdConnectionManager session = ((ServiceModeViewModel2) owner.viewModelD.getValue()).session;
                if (session != null) {
                    session.disconnect();
                }
                return;
            }
        }
    }
}
