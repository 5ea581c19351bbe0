/*
 * Base fragment that wires injection, shared view models and a single tracked message dialog. On
 * attach, y and x apply the stored locale, wrap the host context once in a j_2 tied to this
 * fragment, and call inject. inject takes PrefManager from the component returned by c(). j() and
 * E() then hand out that wrapped context and a matching inflater. The view-model delegates resolve
 * through OwnerProvider callbacks on O(). showMessageDialog, dismissDialog and B() share the
 * dialog field.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import a.a_2;

import app.api.PrefManager;

import app.cache.ColorUtils;

import app.carinfo.DeviceViewModel;
import app.carinfo.DtcViewModel;
import app.carinfo.ServiceModeViewModel;
import app.carinfo.ServiceModeViewModel2;

import app.di.FragmentComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import belvafen.sdprog.SDPROGApplication;
import belvafen.sdprog.app.R;
import belvafen.sdprog.ui.DialogCallback;

import g3.j_2;

import j0.S_2;
import j0.r_2;
import j0.z_2;

import java.util.Collection;
import java.util.Locale;

import app.collections.l_2;

public class BaseFragment extends z_2 implements i3.b_2 {
    /**
     * Volatile for the double-checked creation in c().
     */
    public volatile g3.f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Made once by initContextWrapper and never replaced; x compares its base with the attaching
     * activity.
     */
    public j_2 injectedContext;
    /**
     * Result of a_2.H on the base context when the wrapper was made; lets j() return the wrapper
     * even after super.j() turns null.
     */
    public boolean contextInjected;
    public final l_2 contextLazy;
    public TitleDialogFragment dialog;
    /**
     * Keeps the PrefManager lookup to one run, since both y and x call inject.
     */
    public boolean injected = false;
    public PrefManager prefManager;
    public final L.d_2<ServiceModeViewModel> viewModelA;
    public final L.d_2<DtcViewModel> viewModelB;
    public final L.d_2<DeviceViewModel> viewModelC;
    public final L.d_2<ServiceModeViewModel2> viewModelD;

    public BaseFragment() {
        DialogCallback viewModelProvider$lambda$0 = new DialogCallback(2, this);
        this.contextLazy = new l_2(viewModelProvider$lambda$0);
        // Each delegate gets an OwnerProvider triple in the order e(), a(), factory; viewModelD
        // uses indices 0 to 2 and A to C use 3 to 11.
        this.viewModelA = u1.g_2.w(this, A4.p.a(ServiceModeViewModel.class), new OwnerProvider(3, this), new OwnerProvider(4, this), new OwnerProvider(5, this));
        this.viewModelB = u1.g_2.w(this, A4.p.a(DtcViewModel.class), new OwnerProvider(6, this), new OwnerProvider(7, this), new OwnerProvider(8, this));
        this.viewModelC = u1.g_2.w(this, A4.p.a(DeviceViewModel.class), new OwnerProvider(9, this), new OwnerProvider(10, this), new OwnerProvider(11, this));
        this.viewModelD = u1.g_2.w(this, A4.p.a(ServiceModeViewModel2.class), new OwnerProvider(0, this), new OwnerProvider(1, this), new OwnerProvider(2, this));
    }

    /**
     * Only the first call wraps; later calls keep the existing wrapper even if the base context
     * changed, which is why x checks the activity.
     */
    public final void initContextWrapper() {
        if (this.injectedContext == null) {
            Context context = super.j();
            this.injectedContext = new j_2(context, this);
            this.contextInjected = a_2.H(super.j());
        }
    }

    /**
     * Same transaction setup as the push helper in BaseActivity, but on the host from h(). It does
     * nothing when h() or its w() is null, and throws IllegalStateException when ft.h is false.
     */
    public static void replaceChildFragment(BaseFragment $this, BaseFragment childFragment) {
        g.j_2 it = $this.h();
        if (it != null) {
            S_2 fm = it.w();
            if (fm != null) {
                j0.a_2 ft = new j0.a_2(fm);
                ft.b = belvafen.sdprog.R.anim.enter_from_right;
                ft.c = belvafen.sdprog.R.anim.stay_in_place;
                ft.d = belvafen.sdprog.R.anim.stay_in_place;
                ft.e = belvafen.sdprog.R.anim.exit_to_right;
                ft.e(R.id.frame_layout, childFragment, A4.p.a(childFragment.getClass()).getSimpleName(), 1);
                if (!ft.h) {
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                } else {
                    ft.g = true;
                    ft.i = null;
                    ft.d(false);
                }
            }
        }
    }

    @Override
    public void B() {
        this.T = true;
        S_2 fm = i();
        fm.getClass();
        j0.a_2 ft = new j0.a_2(fm);
        // The size is read once while the list is fetched again on each pass. All queued ft.g
        // calls go through one d(true) before the dialog is dismissed.
        int size = ((Collection) fm.c.s()).size();
        for (int i = 0; i < size; i++) {
            ft.g((z_2) fm.c.s().get(i));
        }
        ft.d(true);
        dismissDialog();
    }

    @Override
    public LayoutInflater E(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.E(savedInstanceState);
        // The clone keeps the inflater's settings but uses a j_2 built around it and this
        // fragment.
        return localInflater.cloneInContext(new j_2(localInflater, this));
    }

    public final PrefManager getPrefManager() {
        PrefManager prefManager2 = this.prefManager;
        if (prefManager2 != null) {
            return prefManager2;
        }
        // throwUninitializedPropertyAccessException is reached whenever inject() has not yet set prefManager.
        Intrinsics.throwUninitializedPropertyAccessException("prefManager");
        return null;
    }

    /**
     * If Y throws, the exception is swallowed and dialog keeps its old reference, because the
     * reset to null comes after that call inside the try.
     */
    public final void dismissDialog() {
        try {
            r_2 shown = this.dialog;
            if (shown != null) {
                shown.Y(false, false);
            }
            this.dialog = null;
        } catch (Exception e) {
        }
    }

    /**
     * Assumes c() returns a FragmentComponentImpl; a failed cast surfaces from y or x.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            this.prefManager = (PrefManager) ((FragmentComponentImpl) (FragmentEntryPoint) c()).singletonComponent.prefManagerProvider.get();
        }
    }

    @Override
    public final Object c() {
        // Only one g3.f_2 is ever created, but each call asks it for c() again.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new g3.f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    /**
     * The previous dialog is dismissed first, so dialog tracks at most one TitleDialogFragment.
     * a0(false) is applied before b0 shows it with m() under the tag Dialog. If b0 throws, the
     * failure is swallowed and dialog still points at the new instance.
     */
    public final void showMessageDialog(String message) {
        dismissDialog();
        try {
            TitleDialogFragment it = new TitleDialogFragment();
            it.title = message;
            this.dialog = it;
            this.dialog.a0(false);
            r_2 shown = this.dialog;
            if (shown != null) {
                shown.b0(m(), "Dialog");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public Context j() {
        // Returns null only when there is no base context and none was injected; otherwise it
        // makes sure the wrapper exists and returns it.
        if (super.j() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.injectedContext;
    }

    @Override
    public void x(Activity activity) {
        this.T = true;
        j_2 value = this.injectedContext;
        boolean z = true;
        // z stays true when there is no wrapper yet or when g3.f_2.b of the wrapper is this
        // activity; attaching again to another activity fails the a_2.n check with the given
        // message.
        if (!(value == null || g3.f_2.b(value) == activity)) {
            z = false;
        }
        a_2.n(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void y(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SDPROGApplication app = SDPROGApplication.instance;
        // The locale is applied to the incoming context before super.y, so attaching happens under
        // the stored language.
        ColorUtils.setLocale(context, new Locale(ColorUtils.getLanguageCode()));
        super.y(context);
        initContextWrapper();
        inject();
    }
}
