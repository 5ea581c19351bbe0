/*
 * Runs the app's start-up sequence when the process is created. It first injects the API manager
 * and car data repository from the dependency component. It then deletes the service-mode database
 * file once, registers a process lifecycle observer, settles the UI language and turns on
 * crash-report collection. Finally it launches the start-up block on a background coroutine. The
 * component is also exposed through ObdServiceHost, so other code can reach the same supplier this
 * class injects from.
 */
package belvafen.sdprog;

import android.content.Context;
import tasks.CompletionSource;

import coroutines.AbstractCoroutine;
import coroutines.Coroutines;
import coroutines.SessionManager;
import coroutines.StandaloneCoroutine;

import suppliers.GaugeHolder;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ProcessLifecycleOwner;

import injection.BackFragmentCallback;

import components.ObdServiceHost;

import java.util.Locale;

import belvafen.sdprog.init.ApiInitDispatcher;
import di.KeyResponse;
import di.RegisterDeviceContinuation;

import app.diag.FileLogger;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import app.cache.ColorUtils;

import app.api.ApiManager;

import crashcore.CollectionArbiter;
import crashcore.CrashCore;

import crashreporting.CrashReporter;

import observers.AppLifecycleObserver;

import platform.AppServices;


import app.ble.connect.CarDataRepository;

public final class SDPROGApplication extends Application implements ObdServiceHost {
   /**
    * Static handle to the running application. It is assigned only in onCreate, after injection,
    * database cleanup and observer registration, so it is null before that point.
    */
   public static SDPROGApplication instance;
   public ApiManager appComponent;
   public CarDataRepository serviceDatabase;
   /**
    * Guards injectComponents so the provider lookups run at most once per application instance.
    */
   public boolean initialized = false;
   public final BackFragmentCallback componentSupplier = new BackFragmentCallback(new GaugeHolder(28, this));
   public final AppLifecycleObserver lifecycleCallbacks = new AppLifecycleObserver(1, this);

   public final void injectComponents() {
      // The providers are read through the component returned by componentSupplier. Their results
      // are cast to the concrete types stored in the fields below.
      if (!this.initialized) {
         this.initialized = true;
         KeyResponse comp = (KeyResponse)((RegisterDeviceContinuation)this.componentSupplier.component());
         FileLogger keysLogger = (FileLogger)comp.fileLoggerProvider.get();
         this.appComponent = (ApiManager)comp.apiManagerProvider.get();
         this.serviceDatabase = (CarDataRepository)comp.carDataRepositoryProvider.get();
      }

      // Runs the base Application.onCreate on every call, whether or not injection already
      // happened. The onCreate below does not call super itself and relies on this line.
      super.onCreate();
   }

   @Override
   public final Object component() {
      // Hands out whatever componentSupplier builds. injectComponents reads its providers through
      // the same supplier.
      return this.componentSupplier.component();
   }

   @Override
   public final void onCreate() {
      // Must come first, because it performs the base onCreate and fills appComponent and
      // serviceDatabase before any of the later steps use the application.
      this.injectComponents();
      SharedPreferences sp = this.getSharedPreferences("db", Context.MODE_PRIVATE);
      // Delete the service-mode database once, then remember that it was done
      if (!sp.getBoolean("dbCleared", false)) {
         try {
            // A failed delete is swallowed and the flag is still written below. The delete is
            // therefore attempted on only one launch, whatever its outcome.
            this.deleteDatabase("serviceMode.db");
         } catch (Exception ignored) {
         }

         SharedPreferences.Editor editor = sp.edit();
         editor.putBoolean("dbCleared", true);
         editor.apply();
      }

      // Registers on the process-wide lifecycle, so the observer sees the whole app move to
      // foreground or background rather than a single activity.
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this.lifecycleCallbacks);
      instance = this;
      SharedPreferences settingsSharedPref = this.getSharedPreferences("settings_new", Context.MODE_PRIVATE);
      String lang = settingsSharedPref.getString("language_new", "");
      // A missing or empty stored language is replaced by the device language mapped through
      // ColorUtils and then saved. Later launches read the saved tag instead of the device locale.
      if (lang == null || lang.length() == 0) {
         lang = ColorUtils.languageTag(ColorUtils.parseLanguage(Locale.getDefault().getLanguage()));
         SharedPreferences.Editor editor = settingsSharedPref.edit();
         editor.putString("language_new", lang);
         editor.apply();
      }

      AppServices.initialize(this);
      CrashReporter crashReporter = (CrashReporter)AppServices.getInstance().get(CrashReporter.class);
      // Start-up cannot continue without the crash reporter component, so its absence aborts
      // onCreate with this exception.
      if (crashReporter == null) {
         throw new NullPointerException("FirebaseCrashlytics component is not present.");
      } else {
         CrashCore core = crashReporter.core;
         Boolean enabled = Boolean.TRUE;
         CollectionArbiter controller = core.collectionArbiter;
         EmptyCoroutineContext unsetContext;
         // Turn crash report collection on and resolve or reset the pending collection task
         synchronized(controller) {
            // The enabled flag is set in memory and persisted under the controller's lock, so a
            // concurrent reader never sees one of the two without the other.
            controller.setInManifest = false;
            controller.collectionEnabled = enabled;
            SharedPreferences.Editor editor = ((SharedPreferences)controller.preferences).edit();
            editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            editor.apply();
            synchronized(controller.taskLock) {
               // If automatic collection is on, the pending task is completed once, and
               // taskResolved stops a second completion. If it is off after having been resolved,
               // a fresh unresolved task replaces it, so later waiters block again.
               boolean automaticEnabled = controller.isAutomaticCollectionEnabled();
               unsetContext = null;
               if (automaticEnabled) {
                  if (!controller.taskResolved) {
                     ((CompletionSource)controller.enabledTask).complete(null);
                     controller.taskResolved = true;
                  }
               } else if (controller.taskResolved) {
                  controller.enabledTask = new CompletionSource();
                  controller.taskResolved = false;
               }
            }
         }

         // Uses lang as resolved above, which is either the saved tag or the freshly derived one.
         ColorUtils.applyLocale(this, new Locale(lang));
         // Launch the start-up work on the default dispatcher
         ApiInitDispatcher block = new ApiInitDispatcher(this);
         // 3 & 1 equals 1, so the condition holds and the launch context is always the empty
         // context.
         EmptyCoroutineContext context = (3 & 1) != 0 ? EmptyCoroutineContext.INSTANCE : unsetContext;
         SessionManager start = SessionManager.DEFAULT;
         CoroutineContext combined = Coroutines.combineContexts(EmptyCoroutineContext.INSTANCE, context, true);
         CoroutineDispatcher dispatcher = Dispatchers.getDefault();
         // Combining two empty contexts leaves no continuation interceptor, so the Default
         // dispatcher is added and the start-up block runs off the main thread.
         CoroutineContext launchContext = combined != dispatcher && combined.get(ContinuationInterceptor.Key) == null ? combined.plus(dispatcher) : combined;
         AbstractCoroutine coroutine = new StandaloneCoroutine(launchContext, true);
         // Starts ApiInitDispatcher as the coroutine body in the DEFAULT start mode, and onCreate
         // returns without waiting for it.
         coroutine.start(start, coroutine, block);
      }
   }
}
