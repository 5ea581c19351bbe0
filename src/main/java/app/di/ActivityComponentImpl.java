package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.carinfo.DeviceViewModel;
import app.carinfo.DtcViewModel;
import app.carinfo.ServiceModeViewModel;
import app.carinfo.ServiceModeViewModel2;

import com.google.android.gms.internal.measurement.K1_2;

import di.KeyResponse;

import hilt.FragmentComponentBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * The component of one activity (Hilt's ActivityCImpl): it builds its fragments' components and
 * the four injected view models.
 */
public final class ActivityComponentImpl implements f3.a_2, FragmentComponentBuilder {
    public final KeyResponse singletonComponent;
    public final Activity activity;

    public ActivityComponentImpl(KeyResponse singletonComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.activity = activity;
    }

    /** The view-model factories: q maps the injected view-model class names, r creates them. */
    public K1_2 a() {
        Map<String, Boolean> keys = new HashMap<>();
        keys.put(ServiceModeViewModel.class.getName(), Boolean.TRUE);
        keys.put(DtcViewModel.class.getName(), Boolean.TRUE);
        keys.put(DeviceViewModel.class.getName(), Boolean.TRUE);
        keys.put(ServiceModeViewModel2.class.getName(), Boolean.TRUE);
        return new K1_2(keys, new j0.C_2(new ViewModels(singletonComponent)));
    }

    @Override
    public Object fragmentComponent(Fragment fragment) {
        return new FragmentComponentImpl(singletonComponent, this, fragment);
    }

    /** Hilt's ViewModelCImpl: builds each injected view model from the singleton bindings. */
    static final class ViewModels implements ViewModelProvider.Factory {
        private final KeyResponse c;

        ViewModels(KeyResponse singleton) {
            this.c = singleton;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass == ServiceModeViewModel.class) {
                return (T) new ServiceModeViewModel(c.prefsStoreProvider.get(), c.prefManagerProvider.get());
            }
            if (modelClass == DtcViewModel.class) {
                return (T) new DtcViewModel(c.prefsStoreProvider.get(), c.prefManagerProvider.get());
            }
            if (modelClass == DeviceViewModel.class) {
                return (T) new DeviceViewModel(c.context, c.prefManagerProvider.get(), c.carDataRepositoryProvider.get());
            }
            if (modelClass == ServiceModeViewModel2.class) {
                return (T) new ServiceModeViewModel2(c.context, c.carDataRepositoryProvider.get(), c.fileLoggerProvider.get(), c.prefManagerProvider.get());
            }
            throw new IllegalArgumentException("not an injected view model: " + modelClass.getName());
        }
    }
}
