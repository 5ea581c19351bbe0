/*
 * Handles clicks for the login screen's buttons with one listener class. Each instance holds the
 * fragment and an integer code, fixed at construction, that onClick switches on. Code 0 launches a
 * coroutine tied to the fragment, and code 4 turns on demo mode through two view models. Codes 1,
 * 2, 3 and every other value open a web page using the fragment's context. LoginFragment.K builds
 * one instance per button, with codes 0 to 5.
 */
package app.account;

import D3.ModeChangeEvent;
import app.carinfo.DeviceViewModel;
import app.carinfo.ServiceModeViewModel;

import coroutines.Coroutines;

import android.view.View;

import androidx.lifecycle.P_2;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.BaseFragment;

import views.ViewFinder;

import hilt.ComponentContextWrapper;

import java.util.Locale;

public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value outside 0 to 4, including 5, takes the default
     * branch.
     */
    public final int type;

    public final LoginFragment fragment;

    public ButtonClickListener(LoginFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Every branch first null-checks the fragment, so a listener built with a null fragment
        // fails when clicked.
        switch (this.type) {
            case 0:
                LoginFragment loginFragment = this.fragment;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                Coroutines.launch(P_2.f(loginFragment), null, new RegisterFormSubmit(loginFragment, null), 3);
                return;
            case 1:
                HiltAuthFragmentBase registerFragment = this.fragment;
                Intrinsics.checkNotNullParameter(registerFragment, "this$0");
                // getContext can return null once the fragment has lost its host (see
                // HiltAuthFragmentBase), and that null is passed on unchanged.
                ViewFinder.openUrl("https://account.example/backend/register", (ComponentContextWrapper) registerFragment.getContext());
                return;
            case 2:
                HiltAuthFragmentBase compatibilityFragment = this.fragment;
                Intrinsics.checkNotNullParameter(compatibilityFragment, "this$0");
                // The page depends on the default locale's language: "pl" gets one page, and any
                // other language gets the other.
                ViewFinder.openUrl(Intrinsics.areEqual(Locale.getDefault().getLanguage(), "pl") ? "https://docs.example/pl/compatibilities/" : "https://docs.example/en/compatibilities-2/", (ComponentContextWrapper) compatibilityFragment.getContext());
                return;
            case 3:
                HiltAuthFragmentBase resetFragment = this.fragment;
                Intrinsics.checkNotNullParameter(resetFragment, "this$0");
                ViewFinder.openUrl("https://account.example/backend/reset-password/request", (ComponentContextWrapper) resetFragment.getContext());
                return;
            case 4:
                BaseFragment demoFragment = this.fragment;
                Intrinsics.checkNotNullParameter(demoFragment, "this$0");
                ((DeviceViewModel) demoFragment.viewModelC.getValue()).prefManager.putBoolean("demoMode", true);
                ((ServiceModeViewModel) demoFragment.viewModelA.getValue()).setViewUseCase(ModeChangeEvent.INSTANCE);
                return;
            default:
                HiltAuthFragmentBase shopFragment = this.fragment;
                Intrinsics.checkNotNullParameter(shopFragment, "this$0");
                ViewFinder.openUrl("https://shop.example/sklep/", (ComponentContextWrapper) shopFragment.getContext());
                return;
        }
    }
}
