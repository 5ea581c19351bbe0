package app.chart;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.api.PrefManager;
import app.ble.connect.CarDataRepository;
import app.ble.connect.EncryptedAddressDecryptor;
import app.carinfo.DeviceViewModel;
import app.di.ActivityComponentImpl;
import belvafen.sdprog.R;
import di.KeyResponse;

/** The OBD screens' host as the app's activities are: it hands its fragments their component and the device view model. */
public class ScreenHost extends g.j_2 implements i3.b_2 {
    private ActivityComponentImpl component;
    public DeviceViewModel model;

    @Override
    public Object c() {
        if (component == null) {
            component = new ActivityComponentImpl(new KeyResponse(getApplicationContext()), this);
        }
        return component;
    }

    /** A started, visible host whose device view model the screens share. */
    public static ScreenHost start() {
        ActivityController<ScreenHost> controller = Robolectric.buildActivity(ScreenHost.class);
        controller.get().setTheme(R.style.AppTheme);
        ScreenHost host = controller.create().start().resume().visible().get();
        PrefManager prefs = new PrefManager(host.getSharedPreferences("settings", 0));
        host.model = new ViewModelProvider(host, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> type) {
                return type.cast(new DeviceViewModel(host, prefs,
                        new CarDataRepository(host, new EncryptedAddressDecryptor(prefs))));
            }
        }).get(DeviceViewModel.class);
        return host;
    }
}
