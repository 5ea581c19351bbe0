/*
 * One adapter class serves several unrelated callback interfaces through a single untyped target
 * field. Each method casts target to the type its role needs: a list layout manager for child and
 * parent bounds, an adapter holder for item change events, a profile install receiver, an action
 * menu view, shared preferences, the main activity, an analytics connector, a Play services
 * client, a crash controller or a measurement client. Nothing records which role an instance was
 * built for, so calling a method whose cast does not match target throws ClassCastException.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import analytics.EventConnector;
import analytics.EventConnectorImpl;

import appcompat.ActionBarMenuClickListener;

import checks.Intrinsics;

import collect.ReadOnlyList;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.s0_2;

import common.ConnectionFailedListener;

import crashlytics.CrashController;
import crashlytics.HandleExceptionTask;
import crashlytics.TaskUtils;

import app.analytics2.AnalyticsEventListener;
import events.EventFilters;

import belvafen.sdprog.activities.MainActivity;

import fragment.MenuItemHandler;

import gmsclient.BaseClient;
import gmsclient.PostInitCallback;
import gmsclient.ServiceBroker;
import gmsclient.ServiceCallbacks;
import gmsclient.ServiceRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

import listeners.ActionCallback;
import listeners.ResultCallback;

import logging.EventLogger;

import menu.MenuCallback;
import menu.MenuModel;

import app.model.KeyValuePair;

import playservices.ApiFeature;
import playservices.ConnectionStatus;
import playservices.PlayServicesVersion;

import profile.DiagnosticsCallback;

import recycler.AdapterUpdateCallback;
import recycler.BoundsCallback;
import recycler.ItemLayoutParams;
import recycler.ListChangeCallback;
import recycler.ListLayoutManager;

import settings.SettingsProvider;

import tasks.PendingTask;

import widget.MenuItemClickListener;
import widget.OnToolbarItemClickListener;
import widget.ToolbarMenuListener;

public final class MultiCallbackDelegate implements ActionCallback, MenuCallback, ResultCallback, EventLogger, DiagnosticsCallback, ListChangeCallback, BoundsCallback {
    /**
     * Set by the one-argument constructor; with the no-argument constructor it stays null, and
     * methods that dereference it throw NullPointerException.
     */
    public Object target;

    public MultiCallbackDelegate() {
    }

    public MultiCallbackDelegate(Object obj) {
        this.target = obj;
    }

    @Override
    public View getChildAt(int i) {
        return ((ListLayoutManager) this.target).getChildAt(i);
    }

    /**
     * Position and count are forwarded unchanged to the adapter's range-insert notification;
     * onRemoved, onMoved and onChanged do the same for their events.
     */
    @Override
    public void onInserted(int i, int i2) {
        ((AdapterUpdateCallback) this.target).adapter.notifyItemRangeInserted(i, i2);
    }

    @Override
    public void onRemoved(int i, int i2) {
        ((AdapterUpdateCallback) this.target).adapter.notifyItemRangeRemoved(i, i2);
    }

    /**
     * Turns a profile installer result code into its name, logs it and stores the code as the
     * receiver's result.
     */
    @Override
    public void onResultReceived(int i, Serializable serializable) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            // Code 9 shares the default, so it and any unknown code log an empty message.
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only the three failure codes log at error level, and for them serializable is cast to
        // Throwable, so a non-Throwable payload there throws ClassCastException; for example, code
        // 7 logs RESULT_IO_EXCEPTION with its exception.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    @Override
    public void onMoved(int i, int i2) {
        ((AdapterUpdateCallback) this.target).adapter.notifyItemMoved(i, i2);
    }

    /**
     * Returns true only when a menu provider or the fallback click listener handled the item; when
     * field P of the action menu view is null it returns false without asking anyone.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        MenuItemClickListener listener = ((ActionMenuView) this.target).P;
        boolean handled = false;
        if (listener != null) {
            Toolbar toolbar = ((ToolbarMenuListener) listener).toolbar;
            Iterator it = ((CopyOnWriteArrayList) toolbar.V.menuProviders).iterator();
            boolean consumed;
            while (true) {
                if (!it.hasNext()) {
                    consumed = false;
                    break;
                }
                // Providers are asked in list order, and the first that returns true stops the
                // loop, so later providers never see the item.
                if (((MenuItemHandler) it.next()).onMenuItemSelected(menuItem)) {
                    consumed = true;
                    break;
                }
            }
            boolean selected;
            if (consumed) {
                selected = true;
            } else {
                // Reached only when no provider consumed the item; with a null a0 the result is
                // false, otherwise the window callback decides using feature id 0.
                OnToolbarItemClickListener clickListener = toolbar.a0;
                selected = clickListener != null ? ((ActionBarMenuClickListener) clickListener).actionBar.windowCallback.onMenuItemSelected(0, menuItem) : false;
            }
            if (selected) {
                handled = true;
            }
            return handled;
        }
        return handled;
    }

    @Override
    public void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        // Forwarded only when field K is set; otherwise the mode change is dropped.
        MenuCallback callback = ((ActionMenuView) this.target).K;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public void disableAccuInfo() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // nothing here waits for the write or reports a failure.
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
        editor.putBoolean("accu_info", false);
        editor.apply();
    }

    @Override
    public int getParentEnd() {
        ListLayoutManager layoutManager = (ListLayoutManager) this.target;
        // Right boundary of the content area: for width 1080 and right padding 24 this returns
        // 1056.
        return layoutManager.width - layoutManager.getPaddingRight();
    }

    @Override
    public int getParentStart() {
        return ((ListLayoutManager) this.target).getPaddingLeft();
    }

    @Override
    public void onChanged(int i, int i2, Object obj) {
        ((AdapterUpdateCallback) this.target).adapter.notifyItemRangeChanged(i, i2, obj);
    }

    /**
     * Connects with the pair's value when both pair and value are non-null; when z is true the
     * choice is also saved, whether or not a connection was attempted.
     */
    @Override
    public void onDeviceSelected(KeyValuePair keyValuePair, boolean z) {
        MainActivity mainActivity = (MainActivity) this.target;
        if (keyValuePair != null) {
            String str = keyValuePair.value;
            if (str != null) {
                int mode = MainActivity.DEFAULT_MODE;
                mainActivity.connect(str);
            }
        }
        if (z) {
            SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("settings", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // With a null pair both keys get null, which Android treats as removing them, so any
            // saved device is cleared.
            editor.putString("btAddress", keyValuePair != null ? keyValuePair.value : null);
            editor.putString("btName", keyValuePair != null ? keyValuePair.key : null);
            editor.apply();
        }
    }

    @Override
    public int getChildEnd(View view) {
        // Outer right edge including decoration and margin: right 500, inset 4 and margin 8 give
        // 512.
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((ListLayoutManager) this.target).getClass();
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + layoutParams.rightMargin;
    }

    @Override
    public void logEvent(Bundle bundle) {
        // Sends an analytics event with origin clx and name _ae only when neither is blocked and
        // the bundle holds none of the blocked parameter keys.
        EventConnectorImpl connector = (EventConnectorImpl) (EventConnector) this.target;
        connector.getClass();
        if (!EventFilters.blockedOrigins.contains("clx")) {
            boolean contains = EventFilters.blockedEvents.contains("_ae");
            boolean allowed = false;
            if (!contains) {
                ReadOnlyList params = EventFilters.blockedParams;
                int size = params.size();
                int index = 0;
                Object param;
                // Walks blockedParams until one is found in the bundle, and allowed becomes true
                // only when the index runs past the end. With two blocked keys and a bundle
                // holding the second, the loop stops after index 1 and allowed stays false.
                do {
                    if (index >= size) {
                        allowed = true;
                        break;
                    }
                    param = params.get(index);
                    index++;
                } while (!bundle.containsKey((String) param));
            }
            if (allowed) {
                // The caller's bundle is modified in place before it is passed on inside an s0_2
                // to b of the client.
                bundle.putLong("_r", 1L);
                h0_2 measurement = (h0_2) connector.measurementSdk.client;
                measurement.getClass();
                measurement.b(new s0_2(measurement, "clx", "_ae", bundle, true));
            }
        }
    }

    /**
     * An error code of 0 builds a service request with the client's service id, the package name,
     * empty scopes and the default feature list, and sends it to the broker. Any other code goes
     * to the connection-failed listener, if one is set.
     */
    public void requestService(ConnectionStatus status) {
        if (status.errorCode == 0) {
            BaseClient client = (BaseClient) this.target;
            client.getClass();
            Collection scopeSet = Collections.emptySet();
            Bundle extraArgs = new Bundle();
            int versionCode = PlayServicesVersion.VERSION_CODE;
            Scope[] scopes = ServiceRequest.EMPTY_SCOPES;
            Bundle extras = new Bundle();
            int serviceId = client.serviceId;
            ApiFeature[] features = ServiceRequest.EMPTY_FEATURES;
            ServiceRequest request = new ServiceRequest(6, serviceId, versionCode, null, null, scopes, extras, null, features, features, true, 0, false, null);
            request.callingPackage = client.context.getPackageName();
            request.extraArgs = extraArgs;
            if (scopeSet != null) {
                request.scopes = (Scope[]) scopeSet.toArray(new Scope[0]);
            }
            request.apiFeatures = request.defaultFeatures = BaseClient.DEFAULT_FEATURES;
            Exception failure;
            try {
                // The broker is read and called while holding brokerLock, and the request carries
                // the disconnect count read at that moment.
                synchronized (client.brokerLock) {
                    ServiceBroker broker = client.serviceBroker;
                    if (broker != null) {
                        int count = client.disconnectCount.get();
                        broker.getService(new ServiceCallbacks(client, count), request);
                    } else {
                        Log.w("GmsClient", "mServiceBroker is null, client disconnected");
                    }
                    return;
                }
            } catch (DeadObjectException e) {
                Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
                int count = client.disconnectCount.get();
                Handler handler = client.handler;
                handler.sendMessage(handler.obtainMessage(6, count, 3));
                return;
            } catch (SecurityException e) {
                throw e;
            } catch (RemoteException e) {
                failure = e;
            } catch (RuntimeException e) {
                failure = e;
            }
            // The remaining remote and runtime failures post message 1 carrying a PostInitCallback
            // built with 8.
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", failure);
            int count = client.disconnectCount.get();
            PostInitCallback callback = new PostInitCallback(client, 8, null, null);
            Handler handler = client.handler;
            handler.sendMessage(handler.obtainMessage(1, count, -1, callback));
            return;
        }
        ConnectionFailedListener listener = ((BaseClient) this.target).connectionFailedListener;
        if (listener != null) {
            listener.onConnectionFailed(status);
        }
    }

    @Override
    public int getChildStart(View view) {
        // Outer left edge, mirroring getChildEnd: left 100, inset 4 and margin 8 give 88.
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((ListLayoutManager) this.target).getClass();
        return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left - layoutParams.leftMargin;
    }

    public void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable th) {
        CrashController controller = (CrashController) this.target;
        // The controller lock is held for the whole handling, so exceptions reported from several
        // threads are processed one after another, and this thread blocks until the task completes
        // or await fails.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG, so the message is always built but only written when debug
            // logging is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The timestamp is taken before the task is submitted, so it reflects when handling
            // began.
            PendingTask task = controller.worker.submitTask(new HandleExceptionTask(controller, currentTimeMillis, th, thread, settingsProvider));
            try {
                TaskUtils.await(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * Registers a listener once; a duplicate, compared by equals against the first element of each
     * stored pair, only logs a warning.
     */
    public void registerEventListener(AnalyticsEventListener analyticsEventListener) {
        h0_2 measurement = (h0_2) this.target;
        measurement.getClass();
        ArrayList registered = measurement.e;
        g0_2 wrapper;
        synchronized (registered) {
            for (int i = 0; i < measurement.e.size(); i++) {
                if (analyticsEventListener.equals(((Pair) measurement.e.get(i)).first)) {
                    Log.w(measurement.a, "OnEventListener already registered.");
                    return;
                }
            }
            // The pair is added under the list lock, but the registration calls below happen after
            // the lock is released.
            wrapper = new g0_2(analyticsEventListener);
            measurement.e.add(new Pair(analyticsEventListener, wrapper));
        }
        // With h set, a direct registration is tried first. On any of the listed exceptions, or
        // when h is null, the wrapper is handed to b inside an l0_2 instead.
        if (measurement.h != null) {
            try {
                measurement.h.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        measurement.b(new l0_2(measurement, wrapper, 1));
    }
}
