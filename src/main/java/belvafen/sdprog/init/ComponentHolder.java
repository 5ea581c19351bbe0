/*
 * Holds one lazily built provider per app-wide object, all created from the Context given to the
 * constructor. The ApiManager and CarDataRepository factories call the preference providers, so
 * the first request for either one also creates the preference objects it uses. The factories read
 * the provider fields only when get is called, so the order of assignments in the constructor
 * matters only for construction, not for those lookups.
 */
package belvafen.sdprog.init;

import android.content.Context;

import app.api.ApiManager;
import app.api.PrefManager;
import app.api.PrefsStore;
import app.ble.connect.CarDataRepository;
import app.ble.connect.EncryptedAddressDecryptor;
import app.diag.FileLogger;

import hilt.SingletonProvider;

import javax.inject.Provider;

/**
 * The application's singleton bindings (Hilt's SingletonCImpl). Each provider builds its object
 * once. The settings live in the "AppPref" file, the session tokens in "session".
 */
public class ComponentHolder {
    public final Context context;
    public final Provider<PrefManager> prefManagerProvider;
    public final Provider<PrefsStore> prefsStoreProvider;
    public final Provider<FileLogger> fileLoggerProvider;
    public final Provider<FileLogger> logManagerProvider;
    public final Provider<ApiManager> apiManagerProvider;
    public final Provider<CarDataRepository> carDataRepositoryProvider;

    public ComponentHolder(Context context) {
        this.context = context;
        this.prefManagerProvider = new SingletonProvider<>(() -> new PrefManager(context.getSharedPreferences("AppPref", Context.MODE_PRIVATE)));
        this.prefsStoreProvider = new SingletonProvider<>(() -> {
            PrefsStore store = new PrefsStore();
            // The field is set after construction, and "session" is the same file whose "token"
            // MainActivity checks to decide whether the drawer may open screens.
            store.preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
            return store;
        });
        this.fileLoggerProvider = new SingletonProvider<>(() -> new FileLogger(context));
        // Aliases the same provider object, so both fields hand out one shared FileLogger.
        this.logManagerProvider = this.fileLoggerProvider;
        this.apiManagerProvider = new SingletonProvider<>(() -> new ApiManager(prefsStoreProvider.get(), prefManagerProvider.get()));
        // The decryptor gets the shared PrefManager, so it reads the same "AppPref" file as the
        // rest of the app.
        this.carDataRepositoryProvider = new SingletonProvider<>(() -> new CarDataRepository(context, new EncryptedAddressDecryptor(prefManagerProvider.get())));
    }
}
