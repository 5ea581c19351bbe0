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

    private AppServices() {
    }

    public static synchronized AppServices initialize(Context context) {
        if (instance == null) {
            AppServices services = new AppServices();
            services.components.put(crashreporting.CrashReporter.class, new crashreporting.CrashReporter(context.getApplicationContext() != null ? context.getApplicationContext() : context));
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
