/*
 * Back-press handler for ServiceModeActivity whose behaviour is chosen by the int passed at
 * construction. Kind 0 walks the fragment stack. With more than one attached fragment it hands
 * control to the object returned by the activity's w(). With a single fragment it posts
 * BackNavigationEvent to the DtcViewModel, or finishes the activity when that fragment is the car
 * maker list. Any other kind acts on the drawer layout of the activity's binding instead.
 */
package app.ui2;

import backpress.DrawerFragment;

import kotlin.jvm.internal.Intrinsics;
import collections.ListUtils;

import databinding.ServiceModeBinding;

import belvafen.sdprog.activities.ServiceModeActivity;

import fragment.FragmentBase;

import java.util.List;

import app.bluetooth.CarMakerListFragment;

import app.carinfo.BackNavigationEvent;
import app.carinfo.DtcViewModel;

public final class BackPressCallback extends DrawerFragment {
    /**
     * Selects the branch in handleOnBackPressed: 0 takes the fragment-stack branch, and every
     * other value takes the drawer branch.
     */
    public final int kind;
    public final ServiceModeActivity activity;

    public BackPressCallback(ServiceModeActivity serviceModeActivity, int i) {
        super();
        this.kind = i;
        this.activity = serviceModeActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0:
                ServiceModeActivity serviceModeActivity = this.activity;
                List fragments = serviceModeActivity.getSupportFragmentManager().getFragments();
                Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
                FragmentBase fragmentBase = (FragmentBase) ListUtils.last(fragments);
                // The fragments are counted afresh from the fragment manager, and with two or more
                // fragments nothing below this runs.
                if (serviceModeActivity.getSupportFragmentManager().getFragments().size() > 1) {
                    j0.S_2 navigator = serviceModeActivity.w();
                    navigator.getClass();
                    navigator.x(new j0.P_2(navigator, -1, 0), false);
                    return;
                }
                List currentFragments = serviceModeActivity.getSupportFragmentManager().getFragments();
                Intrinsics.checkNotNullExpressionValue(currentFragments, "getFragments(...)");
                // Reached only with at most one fragment, whose type decides between posting the
                // event and closing the activity.
                if (!(ListUtils.last(currentFragments) instanceof CarMakerListFragment)) {
                    ((DtcViewModel) serviceModeActivity.viewModel.getValue()).postEvent(BackNavigationEvent.INSTANCE);
                    return;
                }
                serviceModeActivity.finish();
                return;
            default:
                ServiceModeBinding serviceModeBinding = this.activity.binding;
                if (serviceModeBinding != null) {
                    serviceModeBinding.drawerLayout.d(false);
                    return;
                } else {
                    // The binding must be set before this callback fires; otherwise the Kotlin
                    // helper throws and the throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
