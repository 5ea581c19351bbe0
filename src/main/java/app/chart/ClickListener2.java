package app.chart;

import android.view.View;

import D3.ConnectEvent;
import D3.DisconnectEvent;
import D3.SettingsEvent;
import D3.TabbedListEvent;
import app.carinfo.DeviceViewModel;
import app.carinfo.ServiceModeViewModel;

/**
 * The connection screen's buttons: 0 settings icon opens the settings, 1 Connect connects by the
 * stored adapter type, 2 (enabled only while connected) disconnects, 3 the fault-code status
 * button opens the fault codes, 4 connects in demo mode.
 */
public final class ClickListener2 implements View.OnClickListener {
    public final ConnectionFragment owner;
    public final int action;

    public ClickListener2(ConnectionFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        DeviceViewModel device = (DeviceViewModel) owner.viewModelC.getValue();
        ServiceModeViewModel screens = (ServiceModeViewModel) owner.viewModelA.getValue();
        switch (action) {
            case 0:
                screens.setViewUseCase(SettingsEvent.INSTANCE);
                break;
            case 2:
                device.selectedModel.f(DisconnectEvent.INSTANCE);
                break;
            case 3:
                screens.setViewUseCase(TabbedListEvent.INSTANCE);
                break;
            default:
                device.selectedModel.f(ConnectEvent.INSTANCE);
                break;
        }
    }
}
