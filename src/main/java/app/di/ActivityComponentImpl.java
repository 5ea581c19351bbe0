/*
 * Wires one activity's dependencies: it fills ServiceModeActivity's injected fields from the
 * singleton component, hands each fragment a new fragment component sharing that singleton, and
 * creates view models by reflection. The view-model path runs from a(), which wraps the fixed
 * class-name list and a ViewModels factory, to ViewModels.create, which picks a constructor and
 * fills each argument from the singleton providers by parameter type. The singleton component and
 * the activity are fixed at construction.
 */
package app.di;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiManager;
import app.api.PrefManager;
import app.api.PrefsStore;
import app.ble.connect.CarDataRepository;
import app.diag.FileLogger;

import com.google.android.gms.internal.measurement.K1_2;

import di.KeyResponse;

import belvafen.sdprog.activities.ServiceModeActivity;

import hilt.ActivityInjector;
import hilt.FragmentComponentBuilder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * The component of one activity (Hilt's ActivityCImpl): it builds its fragments' components and
 * the injected view models.
 */
public final class ActivityComponentImpl implements f3.a_2, FragmentComponentBuilder, ActivityInjector {
    /** The injected view models (Hilt's key map: class names). */
    public static final String[] VIEW_MODELS = {
            "app.carinfo.ServiceModeViewModel", "app.carinfo.DtcViewModel",
            "app.carinfo.DeviceViewModel", "app.carinfo.ServiceModeViewModel2"};

    public final KeyResponse singletonComponent;
    public final Activity activity;

    public ActivityComponentImpl(KeyResponse singletonComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.activity = activity;
    }

    /** The view-model factories: q maps the injected view-model class names, r creates them. */
    public K1_2 a() {
        // A new map is built on every call; each listed name maps to TRUE.
        Map<String, Boolean> keys = new HashMap<>();
        for (String name : VIEW_MODELS) {
            keys.put(name, Boolean.TRUE);
        }
        return new K1_2(keys, new j0.C_2(new ViewModels(singletonComponent)));
    }

    /** ServiceModeActivity's @Inject fields (the only activity that has any). */
    @Override
    public void injectActivity(Object activity) {
        // Any other object is left untouched.
        if (activity instanceof ServiceModeActivity) {
            ServiceModeActivity serviceModeActivity = (ServiceModeActivity) activity;
            serviceModeActivity.apiManager = (ApiManager) singletonComponent.apiManagerProvider.get();
            serviceModeActivity.prefManager = (PrefManager) singletonComponent.prefManagerProvider.get();
        }
    }

    @Override
    public Object fragmentComponent(Fragment fragment) {
        // Each call creates a fresh fragment component; all of them share this activity component
        // and the same singleton.
        return new FragmentComponentImpl(singletonComponent, this, fragment);
    }

    /**
     * Hilt's ViewModelCImpl: builds an injected view model through its constructor, each argument
     * taken from the singleton bindings by its type.
     */
    static final class ViewModels implements ViewModelProvider.Factory {
        private final KeyResponse c;

        ViewModels(KeyResponse singleton) {
            this.c = singleton;
        }

        /**
         * Context comes straight from the singleton component; the other five types go through
         * their providers.
         */
        private Object binding(Class<?> type) {
            if (type == Context.class) {
                return c.context;
            } else if (type == PrefManager.class) {
                return c.prefManagerProvider.get();
            } else if (type == PrefsStore.class) {
                return c.prefsStoreProvider.get();
            } else if (type == CarDataRepository.class) {
                return c.carDataRepositoryProvider.get();
            } else if (type == FileLogger.class) {
                return c.fileLoggerProvider.get();
            } else if (type == ApiManager.class) {
                return c.apiManagerProvider.get();
            }
            // Unbound types give null, but create never asks for one, since injectable accepts
            // only constructors whose every parameter type passes bound.
            return null;
        }

        /**
         * Must list the same six types as binding; a type added to one and not the other would let
         * create pass null or reject a usable constructor.
         */
        private static boolean bound(Class<?> type) {
            return type == Context.class || type == PrefManager.class || type == PrefsStore.class
                    || type == CarDataRepository.class || type == FileLogger.class || type == ApiManager.class;
        }

        /** The injected constructor: the declared one whose parameters all have bindings. */
        private static Constructor<?> injectable(Class<?> modelClass) {
            // getConstructors returns only public constructors; the first one found whose
            // parameters are all bound wins, and a no-argument constructor qualifies because all
            // stays true.
            for (Constructor<?> constructor : modelClass.getConstructors()) {
                if (constructor.isSynthetic()) {
                    continue;
                }
                boolean all = true;
                for (Class<?> type : constructor.getParameterTypes()) {
                    all &= bound(type);
                }
                if (all) {
                    return constructor;
                }
            }
            // For example, a view model whose only constructor needs a String has no match and
            // fails here.
            throw new IllegalArgumentException("no injectable constructor in " + modelClass.getName());
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Constructor<?> constructor = injectable(modelClass);
            Class<?>[] types = constructor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = binding(types[i]);
            }
            try {
                // Reflective failures, including an exception thrown inside the view model's own
                // constructor, surface as IllegalStateException naming the class.
                return modelClass.cast(constructor.newInstance(args));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + modelClass.getName(), e);
            }
        }
    }
}
