/*
 * Base activity that hosts fragments in R.id.frame_layout and exposes four shared view-model
 * delegates built in the constructor. onCreate first applies the stored language as the locale. It
 * then calls initInjection, which runs super.onCreate and attaches a ComponentManager whose extras
 * are filled once and cleared in onDestroy. The locale is applied again on resume and on
 * configuration change. c() and n() both go through a component manager created lazily under
 * componentManagerLock. The two static helpers run fragment transactions on the fragment manager
 * returned by w().
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.ble.connect.ComponentManager;

import app.cache.ColorUtils;

import app.carinfo.DeviceViewModel;
import app.carinfo.DtcViewModel;
import app.carinfo.ServiceModeViewModel;
import app.carinfo.ServiceModeViewModel2;

import app.di.ActivityComponentImpl;

import app.util.AlertDialogs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import b.m_2;
import b.n_2;

import com.google.android.gms.internal.measurement.K1_2;

import belvafen.sdprog.SDPROGApplication;
import belvafen.sdprog.activities.MainActivity;
import belvafen.sdprog.app.R;
import belvafen.sdprog.ui.RegisterDeviceContinuation;

import g.j_2;

import j0.S_2;
import j0.z_2;

import java.util.Locale;
import java.util.Map;

public abstract class BaseActivity extends j_2 implements i3.b_2 {
    /**
     * Set only by initInjection, and only when the Application implements i3.b_2; it can stay
     * null, which is why onDestroy checks it first.
     */
    public ComponentManager componentManager;
    /**
     * Volatile so that the unlocked null check in getActivityComponentManager sees a fully built
     * instance published by another thread.
     */
    public volatile g3.b_2 activityComponentManager;
    public final Object componentManagerLock = new Object();
    public final L.d_2 viewModel$delegate;
    public final L.d_2 viewModel$delegate$1;
    public final L.d_2 viewModel$delegate$2;
    public final L.d_2 viewModelDevice$delegate;

    /**
     * Adds the fragment with right-side enter and exit animations and tags it with the simple name
     * from A4.p.a. It then marks the transaction for the back stack with no name (ft.g true, ft.i
     * null). If ft.h is false it throws IllegalStateException before ft.d runs.
     */
    public static final void pushFragment$lambda$0(BaseActivity this$0, BaseFragment fragment) {
        S_2 fm = this$0.w();
        Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
        j0.a_2 ft = new j0.a_2(fm);
        ft.b = belvafen.sdprog.R.anim.enter_from_right;
        ft.c = belvafen.sdprog.R.anim.stay_in_place;
        ft.d = belvafen.sdprog.R.anim.stay_in_place;
        ft.e = belvafen.sdprog.R.anim.exit_to_right;
        ft.e(R.id.frame_layout, fragment, A4.p.a(fragment.getClass()).getSimpleName(), 1);
        if (!ft.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        ft.g = true;
        ft.i = null;
        ft.d(false);
    }

    public static final void showFragment$lambda$1(BaseActivity this$0, z_2 fragment) {
        // AlertDialogs.ensureInjected runs before the fragment manager is read.
        AlertDialogs.ensureInjected(this$0);
        S_2 fm = this$0.w();
        Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
        // Unlike pushFragment$lambda$0, this uses operation 2, zero exit animations for d and e,
        // and the Java class name as tag, and sets nothing for the back stack.
        try {
            j0.a_2 ft = new j0.a_2(fm);
            ft.b = android.R.anim.slide_in_left;
            ft.c = belvafen.sdprog.R.anim.exit_to_left;
            ft.d = 0;
            ft.e = 0;
            ft.e(R.id.frame_layout, fragment, fragment.getClass().getSimpleName(), 2);
            ft.d(false);
        } catch (Exception e) {
            e.printStackTrace();
            int stackCount = fm.F();
            for (int i = 0; i < stackCount; i++) {
                fm.Q();
            }
        }
    }

    public BaseActivity() {
        j(new g.i_2(this, 3));
        // All four delegates follow one pattern: a class token, then m_2 callbacks at indices n+1,
        // n, n+2, so the third argument gets the lowest index. ServiceModeViewModel2 uses 4 to 6
        // and the others use 7 to 15 in steps of three.
        m_2 provider$lambda$2 = new m_2(this, 7);
        this.viewModel$delegate = new L.d_2(A4.p.a(ServiceModeViewModel.class), new m_2(this, 8), provider$lambda$2, new m_2(this, 9));
        m_2 provider$lambda$3 = new m_2(this, 10);
        this.viewModel$delegate$1 = new L.d_2(A4.p.a(DtcViewModel.class), new m_2(this, 11), provider$lambda$3, new m_2(this, 12));
        m_2 provider$lambda$4 = new m_2(this, 13);
        this.viewModel$delegate$2 = new L.d_2(A4.p.a(DeviceViewModel.class), new m_2(this, 14), provider$lambda$4, new m_2(this, 15));
        m_2 provider$lambda$5 = new m_2(this, 4);
        this.viewModelDevice$delegate = new L.d_2(A4.p.a(ServiceModeViewModel2.class), new m_2(this, 5), provider$lambda$5, new m_2(this, 6));
    }

    /**
     * The second null test inside the lock stops two threads that both passed the first test from
     * each creating a g3.b_2, so one instance serves every later c() call.
     */
    public final g3.b_2 getActivityComponentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new g3.b_2((Activity) this);
                }
            }
        }
        return this.activityComponentManager;
    }

    /**
     * Removes btAddress and btName from the settings preferences, then starts MainActivity as
     * configured by RegisterDeviceContinuation(6), with a right-enter, fade-out transition.
     * apply() updates memory at once and writes to disk in the background.
     */
    public final void resetAndOpenMain() {
        SharedPreferences preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("btAddress");
        editor.remove("btName");
        editor.apply();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        new RegisterDeviceContinuation(6).configure(intent);
        intent.addFlags(268468224);
        startActivity(intent, (Bundle) null);
        overridePendingTransition(belvafen.sdprog.R.anim.enter_from_right, belvafen.sdprog.R.anim.exit_fade_out);
    }

    @Override
    public final Object c() {
        return getActivityComponentManager().c();
    }

    /**
     * Each call wraps the default factory from super.n() in a new f3.e_2, together with the key
     * map (factories.q) and holder (factories.r) read from the entry point.
     */
    @Override
    public final ViewModelProvider.Factory n() {
        ViewModelProvider.Factory factory = super.n();
        K1_2 factories = ((ActivityComponentImpl) (f3.a_2) AlertDialogs.getEntryPoint(this, f3.a_2.class)).a();
        j0.C_2 holder = (j0.C_2) factories.r;
        Map keyMap = (Map) factories.q;
        return new f3.e_2(keyMap, factory, holder);
    }

    /**
     * Performs super.onCreate itself, so onCreate calls this in its place; calling both would run
     * the superclass onCreate twice.
     */
    public final void initInjection(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the Application does not implement i3.b_2, componentManager stays null and no
        // extras are set.
        if (getApplication() instanceof i3.b_2) {
            g3.b_2 retainedManager = (g3.b_2) getActivityComponentManager().s;
            n_2 owner = (n_2) retainedManager.r;
            ComponentManager componentManager2 = ((g3.d_2) new ComponentManager(owner, new f3.c_2(1, (n_2) retainedManager.s)).get(A4.p.a(g3.d_2.class))).c;
            this.componentManager = componentManager2;
            // extras is taken from a() only when it is null, so an existing value is kept until
            // onDestroy resets the field.
            if (componentManager2.extras == null) {
                componentManager2.extras = a();
            }
        }
    }

    public abstract void initViews();

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        SDPROGApplication app = SDPROGApplication.instance;
        // The stored language is applied before the superclass handles the new configuration.
        ColorUtils.setLocale(this, new Locale(ColorUtils.getLanguageCode()));
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SDPROGApplication app = SDPROGApplication.instance;
        // The locale is set before initInjection, because that is where super.onCreate runs.
        ColorUtils.setLocale(this, new Locale(ColorUtils.getLanguageCode()));
        initInjection(savedInstanceState);
        getWindow().addFlags(128);
        ServiceModeViewModel2 serviceModeViewModel = (ServiceModeViewModel2) this.viewModelDevice$delegate.getValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so the component manager no longer holds the extras taken
        // from this activity.
        ComponentManager componentManager2 = this.componentManager;
        if (componentManager2 != null) {
            componentManager2.extras = null;
        }
    }

    @Override
    public void onResume() {
        SDPROGApplication app = SDPROGApplication.instance;
        ColorUtils.setLocale(this, new Locale(ColorUtils.getLanguageCode()));
        super.onResume();
    }
}
