/*
 * Bundles eighteen small deferred tasks into one Runnable: run switches on kind and casts target
 * to the type that branch expects, so each kind must be paired with a matching target or run
 * throws ClassCastException. The branches handle a Bluetooth read timeout, activity recreation
 * with a reflective relaunch path for older API levels, showing the soft keyboard, lifecycle pause
 * and stop steps, emoji font loading, restoring fragment state, starting the battery chart, and
 * resetting service or connection flags. Kinds 0 through 16 each have their own branch, and every
 * other value falls to the default, which closes a BluetoothConnection. Instances share nothing;
 * all state lives in the targets.
 */
package app.ble;

import app.metadata.ListTabsBinding;

import app.fonts.FetchResult;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.H_2;
import androidx.lifecycle.m_2;
import androidx.viewpager.widget.ViewPager;

import app.activity.PendingRunner;
import app.activity.ReportHelper;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import belvafen.sdprog.manager.SDPROGService;
import belvafen.sdprog.views.DeactivatedViewPager;

import app.emoji.EmojiLoader;

import app.fragment.FragmentBase;

import app.sidesheet.SideSheetCallback;
import app.drag.DragHelper;

import app.input.ClearableFieldHolder;
import app.input.ActionDelegate;

import app.results.ResultHolder;
import app.callbacks.ResultCallback;
import app.registry.CallbackRegistry;

import app.chart.BatteryFragment;
import app.chart.ChartPagerAdapter;
import app.carinfo.DeviceViewModel;
import app.carinfo.ReadParamsAction;
import app.support.CallbackAdapter;
import app.measurement.ipc.SingleItemList;
import app.dialogs.AlertDialogs;
import app.trace.TraceSupport;
import app.graphics.TypefaceBuilder;
import app.permissions.RecreateHelper;
import app.permissions.LifecycleCallbacks;
import app.tasks.TaskRunnable;
import app.bluetooth.BluetoothConnection;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 16 take the default branch.
     */
    public final int kind;
    /**
     * Receiver of the task, held as Object and cast in each branch, so its runtime type must match
     * kind.
     */
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Read timeout: removeCallbacksAndMessages(null) first drops every pending
                // callback and message on the connection's handler, so nothing queued runs against
                // the socket being closed. Then connected and reading are cleared on either side
                // of closeSocket.
                RfcommConnection rfcommConnection = (RfcommConnection) this.target;
                Intrinsics.checkNotNullParameter(rfcommConnection, "this$0");
                rfcommConnection.handler.removeCallbacksAndMessages(null);
                rfcommConnection.log("COMMAND", "Read timeout");
                rfcommConnection.connected = false;
                rfcommConnection.closeSocket();
                rfcommConnection.reading = false;
                return;
            case 1:
                // Recreates the activity; on API 26/27 it is relaunched through the activity thread.
                final Activity activity = (Activity) this.target;
                // A finishing activity is left alone, so recreate is never requested for it.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    // From API 28 the framework recreate is used directly.
                    if (sdk >= 28) {
                        Class cls = RecreateHelper.hostClass;
                        activity.recreate();
                    } else {
                        Class cls2 = RecreateHelper.hostClass;
                        int relaunch = 0;
                        // relaunch is 1 only on API 26 and 27, and there the reflective
                        // setterMethod must be present. Below 26 the platform recreate is called
                        // inside the same bracketing. For example, API 27 with setterMethod null
                        // fails the next condition and goes straight to the plain recreate.
                        if (sdk == 26 || sdk == 27) {
                            relaunch = 1;
                        }
                        Method method = RecreateHelper.setterMethod;
                        // At least one of altThreadField and altTokenField must also be resolved;
                        // otherwise the reflective path is skipped.
                        if ((relaunch == 0 || method != null) && (RecreateHelper.altThreadField != null || RecreateHelper.altTokenField != null)) {
                            try {
                                // The activity's token and activity thread are read by reflection;
                                // if either is null, control falls through to the plain recreate
                                // at the end of the branch.
                                Object token = RecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = RecreateHelper.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks(activity);
                                        // A LifecycleCallbacks bound to this activity is
                                        // registered before the relaunch. A TaskRunnable of kind
                                        // 21 carrying the token is then posted to RecreateHelper's
                                        // handler, so it runs after the current message rather
                                        // than immediately.
                                        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                        Handler handler = RecreateHelper.handler;
                                        handler.post(new TaskRunnable(lifecycleCallbacks, 21, token));
                                        try {
                                            if (sdk != 26 && sdk != 27) {
                                                activity.recreate();
                                            } else {
                                                // The reflective call receives the token followed by
                                                // eight fixed arguments: nulls, a zero and false
                                                // flags.
                                                method.invoke(activityThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                            }
                                        } finally {
                                            // Posted in finally, so the kind 22 task carrying the
                                            // application and the callbacks is queued even if the
                                            // relaunch call throws.
                                            handler.post(new TaskRunnable(application, 22, lifecycleCallbacks));
                                        }
                                        // Success returns here, skipping the fallback recreate
                                        // below.
                                        return;
                                    }
                                }
                            } catch (Throwable unused) {
                            }
                        }
                        // Reached when reflection is unavailable, when a reflected value is null,
                        // or when any step above threw, since the catch swallows every Throwable.
                        // A relaunch that failed partway is therefore followed by this plain
                        // recreate.
                        activity.recreate();
                    }
                }
                return;
            case 2:
                ((CarouselLayoutManager) this.target).i0();
                return;
            case 3:
                // Looks up the input method service through the view's own context; flag 0
                // requests no extra options.
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 4:
                H_2 owner = (H_2) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // When q is 0, r is set and ON_PAUSE is passed to u.d. The ON_STOP step below
                // needs p equal to 0 and r set by this call or an earlier one. With q nonzero and
                // r still false, neither event is passed on.
                if (owner.q == 0) {
                    owner.r = true;
                    owner.u.d(m_2.ON_PAUSE);
                }
                if (owner.p == 0 && owner.r) {
                    owner.u.d(m_2.ON_STOP);
                    owner.s = true;
                    return;
                }
                return;
            case 5:
                PendingRunner pendingRunner = (PendingRunner) this.target;
                Intrinsics.checkNotNullParameter(pendingRunner, "this$0");
                // The pending runnable runs once and the field is nulled afterwards; a null field
                // makes this a no-op. If run throws, the field stays set because the clear comes
                // after it.
                Runnable runnable = pendingRunner.pending;
                if (runnable != null) {
                    runnable.run();
                    pendingRunner.pending = null;
                    return;
                }
                return;
            case 6:
                ReportHelper.reportFullyDrawn((ReportHelper) this.target);
                return;
            case 7:
                SideSheetCallback sideSheetCallback = (SideSheetCallback) this.target;
                // scheduled is cleared before anything else, so the callback is marked unscheduled
                // whichever path follows.
                sideSheetCallback.scheduled = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetCallback.sheet;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While the drag helper is still settling, settle is called again on the child.
                // Otherwise r is applied to the child only when the behavior's h equals 2, and any
                // other value ends the task.
                if (dragHelper != null && dragHelper.isSettling()) {
                    sideSheetCallback.settle(sideSheetCallback.child);
                    return;
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.r(sideSheetCallback.child);
                    return;
                } else {
                    return;
                }
            case 8:
                ((com.google.android.material.timepicker.e_2) this.target).m();
                return;
            case 9:
                ((ClearableFieldHolder) this.target).setClearVisible(true);
                return;
            case 10:
                ActionDelegate actionDelegate = (ActionDelegate) this.target;
                // The popup state is read once, and the same value drives both setPopupVisible and
                // wasShowing, so the two agree.
                boolean isPopupShowing = actionDelegate.popup.isPopupShowing();
                actionDelegate.setPopupVisible(isPopupShowing);
                actionDelegate.wasShowing = isPopupShowing;
                return;
            case 11:
                ((TextInputLayout) this.target).s.requestLayout();
                return;
            case 12:
                // Loads the emoji font and its metadata, then reports the outcome to the callback.
                final EmojiLoader emojiLoader = (EmojiLoader) this.target;
                // The callback is checked under the lock before fetching; with no callback
                // registered, the font is never fetched.
                synchronized (emojiLoader.lock) {
                    if (emojiLoader.callback == null) {
                        return;
                    }
                }
                try {
                    FetchResult fetchResult = emojiLoader.fetchFonts();
                    int status = fetchResult.resultCode;
                    if (status == 2) {
                        synchronized (emojiLoader.lock) {
                        }
                    }
                    // Any status other than 0 throws, and the outer catch turns it into onFailed
                    // with the status in the message. For example, status 1 gives "fetchFonts
                    // result is not OK. (1)".
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    ListTabsBinding listTabsBinding;
                    try {
                        int buildTrace = TraceSupport.traceFlag;
                        // Two trace sections nest here, with the typeface build outside the
                        // metadata read. Each finally ends its own section, inner first, so the
                        // sections stay balanced even when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        emojiLoader.fontHelper.getClass();
                        Typeface createFromFontInfo = TypefaceBuilder.builder.createFromFontInfo(emojiLoader.context, new FetchResult[]{fetchResult}, 0);
                        // Both the typeface built from the fetch result and a buffer mapped from
                        // its uri are required; if either is null, the load fails with "Unable to
                        // open file.".
                        MappedByteBuffer openBuffer = AlertDialogs.openBuffer(emojiLoader.context, fetchResult.uri);
                        if (openBuffer == null || createFromFontInfo == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            // The metadata is read from the mapped buffer and paired with the
                            // typeface in one binding, which is handed to the callback.
                            listTabsBinding = new ListTabsBinding(createFromFontInfo, SingleItemList.readMetadata(openBuffer));
                        } finally {
                            int repoTraceEnd = TraceSupport.traceFlag;
                            Trace.endSection();
                        }
                    } finally {
                        int buildTraceEnd = TraceSupport.traceFlag;
                        Trace.endSection();
                    }
                    // The callback is read again under the lock instead of reusing the earlier
                    // check, and a null value skips the report. finish runs afterwards on both the
                    // success and the failure path.
                    synchronized (emojiLoader.lock) {
                        AlertDialogs alertDialogs = emojiLoader.callback;
                        if (alertDialogs != null) {
                            alertDialogs.onLoaded(listTabsBinding);
                        }
                    }
                    emojiLoader.finish();
                } catch (Throwable th) {
                    // Any Throwable from fetching, building or reading ends up here, including the
                    // status and file errors above.
                    synchronized (emojiLoader.lock) {
                        AlertDialogs alertDialogs2 = emojiLoader.callback;
                        if (alertDialogs2 != null) {
                            alertDialogs2.onFailed(th);
                        }
                    }
                    emojiLoader.finish();
                }
                return;
            case 13:
                ResultHolder resultHolder = (ResultHolder) this.target;
                resultHolder.getClass();
                // A ResultCallback of kind 7 wrapping this holder is registered with the holder's
                // registry, which is cast to CallbackRegistry.
                ResultCallback peek = new ResultCallback(7, resultHolder);
                ((CallbackRegistry) resultHolder.registry).register(peek);
                return;
            case 14:
                FragmentBase fragmentBase = (FragmentBase) this.target;
                // The saved state is handed to the lifecycle owner's saved-state registry, then
                // the field is cleared so it no longer holds that state.
                fragmentBase.lifecycleOwner.savedStateRegistry.performRestore(fragmentBase.savedState);
                fragmentBase.savedState = null;
                return;
            case 15:
                BatteryFragment batteryFragment = (BatteryFragment) this.target;
                Intrinsics.checkNotNullParameter(batteryFragment, "this$0");
                // The adapter is attached only when both the binding and its pager exist, and it
                // is built with the child fragment manager. The read request with a one-item list
                // follows. Any Exception from either step is swallowed, and a failure while
                // setting the adapter also skips the request.
                try {
                    CallbackAdapter callbackAdapter = batteryFragment.binding;
                    if (callbackAdapter != null) {
                        ViewPager deactivatedViewPager = (DeactivatedViewPager) callbackAdapter.target;
                        if (deactivatedViewPager != null) {
                            deactivatedViewPager.setAdapter(new ChartPagerAdapter(batteryFragment, batteryFragment.getChildFragmentManager()));
                        }
                    }
                    DeviceViewModel deviceViewModel = (DeviceViewModel) batteryFragment.viewModelC.getValue();
                    deviceViewModel.selectedModel.f(new ReadParamsAction(SingleItemList.listOf("0C")));
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 16:
                int flag = SDPROGService.defaultFlag;
                SDPROGService sDPROGService = (SDPROGService) this.target;
                Intrinsics.checkNotNullParameter(sDPROGService, "this$0");
                sDPROGService.dtcClearInProgress = false;
                sDPROGService.lastDtcScan = 0;
                return;
            default:
                // Every kind outside 0 to 16 lands here, so this target must be a
                // BluetoothConnection. close runs before connecting is cleared.
                BluetoothConnection bluetoothConnection = (BluetoothConnection) this.target;
                Intrinsics.checkNotNullParameter(bluetoothConnection, "this$0");
                bluetoothConnection.close();
                bluetoothConnection.connecting = false;
                return;
        }
    }
}
