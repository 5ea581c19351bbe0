/*
 * Exposes measurement calls as futures. getMeasurementApiStatus, registerSource and
 * registerTrigger each start a coroutine on a new scope over Dispatchers.a and return at once.
 * ColorUtils.toFuture turns the deferred result into a ResultFuture. Each coroutine object
 * receives this manager, so its work can reach measurementStorage.
 */
package app.action;

import runtime.Intrinsics;

import coroutines.Coroutines;
import coroutines.Dispatchers;

import app.cache.ColorUtils;
import app.measurement.DeletionRequest;
import app.measurement.MeasurementHelper;
import app.measurement.WebSourceRequest;
import app.measurement.WebTriggerRequest;

import concurrent.ResultFuture;

import android.net.Uri;
import android.view.InputEvent;

public final class MeasurementManager2 {

    /**
     * Supplied at construction and never replaced.
     */
    public final MeasurementHelper measurementStorage;

    public MeasurementManager2(MeasurementHelper storage) {
        this.measurementStorage = storage;
    }

    public ResultFuture deleteRegistrations(DeletionRequest deletionRequest) {
        Intrinsics.checkNotNullParameter(deletionRequest, "deletionRequest");
        throw null;
    }

    public ResultFuture getMeasurementApiStatus() {
        return ColorUtils.toFuture(Coroutines.async(Coroutines.scope(Dispatchers.a), null, new RefreshCoroutine(this, null), 3));
    }

    /**
     * Only attributionSource is null-checked; event is passed to the coroutine as given, null
     * included.
     */
    public ResultFuture registerSource(Uri attributionSource, InputEvent event) {
        Intrinsics.checkNotNullParameter(attributionSource, "attributionSource");
        return ColorUtils.toFuture(Coroutines.async(Coroutines.scope(Dispatchers.a), null, new OpenUriCoroutine(this, attributionSource, event, null), 3));
    }

    public ResultFuture registerTrigger(Uri trigger) {
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        // Like registerSource, this returns before the trigger is handled; completion is seen only
        // through the future.
        return ColorUtils.toFuture(Coroutines.async(Coroutines.scope(Dispatchers.a), null, new ShareUriCoroutine(this, trigger, null), 3));
    }

    public ResultFuture registerWebSource(WebSourceRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }

    public ResultFuture registerWebTrigger(WebTriggerRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }
}
