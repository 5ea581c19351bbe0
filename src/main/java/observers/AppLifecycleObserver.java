package observers;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Watches the whole app's lifecycle (kind 1, registered with ProcessLifecycleOwner): tells the OBD
 * service with a local "goToBg" broadcast when the app goes to the background and "backFromBg"
 * when it comes back, so the service shows or hides its floating gauge.
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    public final int kind;
    public final Context context;

    public AppLifecycleObserver(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("backFromBg"));
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("goToBg"));
    }
}
