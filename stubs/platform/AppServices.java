package platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase app and its component registry (the services are not rebuilt):
 * initialize registers the crash-reporting component, get looks a component up by class.
 */
public final class AppServices {
    private static AppServices instance;
    private final Map<Class<?>, Object> components = new HashMap<>();
    private Context context;

    private AppServices() {
    }

    /** Registers the components once per application (a new application, as in each test, gets new ones). */
    public static synchronized AppServices initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            AppServices services = new AppServices();
            services.context = app;
            services.components.put(crashreporting.CrashReporter.class, new crashreporting.CrashReporter(app));
            instance = services;
        }
        return instance;
    }

    public static synchronized AppServices getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Object get(Class<?> type) {
        return components.get(type);
    }
}
