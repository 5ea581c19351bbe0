/*
 * Forwards to a handler that may later be placed in ref. Until ref holds one, getLogger returns
 * FALLBACK and isEnabled and hasSession return false; afterwards all three forward to it. The
 * constructor posts a ResultCallback to the dispatcher, and deferOpenSession queues an
 * OpenSessionEvent on the same dispatcher instead of opening the session directly.
 */
package crash.session;

import android.util.Log;

import events.OpenSessionEvent;

import fragment.StringUtils;

import java.util.concurrent.atomic.AtomicReference;

import callbacks.ResultCallback;

import dispatch.EventDispatcher;

import report.SessionData;

public final class DeferredSessionHandler {
    public static final ProcessInfoUtils FALLBACK = new ProcessInfoUtils();

    public final AtomicReference ref = new AtomicReference(null);
    public final EventDispatcher handler;

    public DeferredSessionHandler(EventDispatcher eventDispatcher) {
        handler = eventDispatcher;
        eventDispatcher.post(new ResultCallback(11, this));
    }

    public final ProcessInfoUtils getLogger(String str) {
        DeferredSessionHandler h = (DeferredSessionHandler) ref.get();
        return h == null ? FALLBACK : h.getLogger(str);
    }

    public final boolean isEnabled() {
        DeferredSessionHandler h = (DeferredSessionHandler) ref.get();
        return h != null && h.isEnabled();
    }

    public final boolean hasSession(String str) {
        DeferredSessionHandler h = (DeferredSessionHandler) ref.get();
        return h != null && h.hasSession(str);
    }

    public final void deferOpenSession(String sessionId, long timestamp, SessionData data) {
        String msg = StringUtils.concat("Deferring native open session: ", sessionId);
        // Logs verbosely only when the FirebaseCrashlytics tag allows level 2 (VERBOSE).
        if (Log.isLoggable("FirebaseCrashlytics", 2))
            Log.v("FirebaseCrashlytics", msg, null);

        OpenSessionEvent event = new OpenSessionEvent(sessionId, timestamp, data);
        handler.post(event);
    }
}
