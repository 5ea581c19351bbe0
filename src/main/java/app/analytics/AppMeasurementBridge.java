/*
 * Exposes the analytics interface on top of a measurement client by wrapping each call in a task
 * and handing it to the client's queue. Calls without a result return as soon as the task is
 * queued. Calls with a result create a BundleReceiver, pass it into the task, then block on
 * getBundle with a per-call timeout and unwrap the expected type. The one client field is shared
 * by all calls, and getSessionId also increments a counter stored on that client.
 */
package app.analytics;

import measurement.AnalyticsApi;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.StringPairTask;
import com.google.android.gms.internal.measurement.BundleTask;
import com.google.android.gms.internal.measurement.StringTask;
import com.google.android.gms.internal.measurement.ReceiverTask;
import com.google.android.gms.internal.measurement.MaxUserPropertiesTask;
import com.google.android.gms.internal.measurement.UserPropertiesTask;
import com.google.android.gms.internal.measurement.EventTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Forwards analytics calls to the measurement client and waits for the results where a value is returned.
 */
public final class AppMeasurementBridge implements AnalyticsApi {
    /**
     * Client that every task is built with and queued on; each method copies it to a local first.
     */
    public final MeasurementClient service;

    public AppMeasurementBridge(MeasurementClient service) {
        this.service = service;
    }

    @Override
    public final void beginSession(String str) {
        MeasurementClient service = this.service;
        // Calling getClass on the local throws NullPointerException when the client is null, so a
        // missing client fails here before any task is built; every method repeats this.
        service.getClass();
        // Returns once the task is queued and does not wait for the client to act. The trailing
        // int is handed to StringTask unchanged and is the only difference from endSession.
        service.enqueue(new StringTask(service, str, 1));
    }

    @Override
    public final void endSession(String str) {
        MeasurementClient service = this.service;
        service.getClass();
        service.enqueue(new StringTask(service, str, 0));
    }

    @Override
    public final String getGmpAppId() {
        MeasurementClient service = this.service;
        service.getClass();
        // The receiver is passed into the task so the client can deliver its answer into it;
        // getBundle then waits up to the given timeout (500 here) for that bundle.
        BundleReceiver receiver = new BundleReceiver();
        service.enqueue(new ReceiverTask(service, receiver, 4));
        // Unlike getConditionalUserProperties there is no null fallback: whatever unwrap yields,
        // with or without a bundle, is returned as is.
        return (String) BundleReceiver.unwrap(receiver.getBundle(500L), String.class);
    }

    @Override
    public final String getAppInstanceIdString() {
        MeasurementClient service = this.service;
        service.getClass();
        BundleReceiver receiver = new BundleReceiver();
        service.enqueue(new ReceiverTask(service, receiver, 2));
        // Waits 50, a tenth of the other id and screen getters, so this call gives up on a slow
        // client sooner.
        return (String) BundleReceiver.unwrap(receiver.getBundle(50L), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        MeasurementClient service = this.service;
        service.getClass();
        BundleReceiver receiver = new BundleReceiver();
        service.enqueue(new ReceiverTask(service, receiver, 3));
        return (String) BundleReceiver.unwrap(receiver.getBundle(500L), String.class);
    }

    @Override
    public final String getCurrentScreenId() {
        MeasurementClient service = this.service;
        service.getClass();
        BundleReceiver receiver = new BundleReceiver();
        service.enqueue(new ReceiverTask(service, receiver, 0));
        return (String) BundleReceiver.unwrap(receiver.getBundle(500L), String.class);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        MeasurementClient service = this.service;
        service.getClass();
        // Both strings and the bundle travel inside the task as given; nothing is checked here and
        // nothing waits.
        service.enqueue(new StringPairTask(service, str, str2, bundle, 0));
    }

    @Override
    public final void logEventWithTimestamp(String str, String str2, Bundle bundle) {
        MeasurementClient service = this.service;
        service.getClass();
        // Queued the same way as logEvent, but through EventTask with its flag set to true instead
        // of StringPairTask.
        service.enqueue(new EventTask(service, str, str2, bundle, true));
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        MeasurementClient service = this.service;
        service.getClass();
        BundleReceiver receiver = new BundleReceiver();
        service.enqueue(new StringPairTask(service, str, str2, receiver, 1));
        List list = (List) BundleReceiver.unwrap(receiver.getBundle(5000L), List.class);
        // A missing or unreadable answer yields an empty immutable list, so callers can iterate
        // without a null check.
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean includeInternal) {
        MeasurementClient service = this.service;
        service.getClass();
        BundleReceiver receiver = new BundleReceiver();
        service.enqueue(new UserPropertiesTask(service, str, str2, includeInternal, receiver));
        Bundle resultBundle = receiver.getBundle(5000L);
        // Null means no answer arrived within 5000; both that and an empty bundle give an empty
        // immutable map.
        if (resultBundle == null || resultBundle.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap map = new HashMap(resultBundle.size());
        for (String key : resultBundle.keySet()) {
            Object obj = resultBundle.get(key);
            // Keeps only Double, Long and String values and silently drops the rest; for example a
            // bundle {level: 3L, premium: true} yields a map holding only level.
            if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                map.put(key, obj);
            }
        }
        return map;
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        MeasurementClient service = this.service;
        service.getClass();
        // The bundle is queued as given and the method returns at once.
        service.enqueue(new BundleTask(service, bundle, 0));
    }

    @Override
    public final int getMaxUserProperties(String str) {
        MeasurementClient service = this.service;
        service.getClass();
        BundleReceiver receiver = new BundleReceiver();
        service.enqueue(new MaxUserPropertiesTask(service, str, receiver));
        // Waits up to 10000, the longest of any call here.
        Integer num = (Integer) BundleReceiver.unwrap(receiver.getBundle(10000L), Integer.class);
        // With no answer the method reports 25 instead of failing.
        return num == null ? 25 : num.intValue();
    }

    @Override
    public final long getSessionId() {
        MeasurementClient service = this.service;
        service.getClass();
        BundleReceiver receiver = new BundleReceiver();
        service.enqueue(new ReceiverTask(service, receiver, 1));
        Long value = (Long) BundleReceiver.unwrap(receiver.getBundle(500L), Long.class);
        if (value != null) {
            return value.longValue();
        }

        // no answer in time: fall back to a locally generated id
        long nanoTime = System.nanoTime();
        // Only a null check on the client's clock; the seed below reads the system clocks
        // directly.
        service.clock.getClass();
        // XOR mixes the two system clocks, e.g. 12 ^ 5 = 9, so fallbacks taken in the same
        // millisecond still tend to get different seeds.
        long seed = nanoTime ^ System.currentTimeMillis();
        // The client's counter is pre-incremented and added, so even two identical seeds give
        // results one apart; the sum may wrap past Long.MAX_VALUE into negative values.
        return new Random(seed).nextLong() + (++service.idCounter);
    }
}
