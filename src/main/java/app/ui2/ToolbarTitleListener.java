/*
 * Back stack listener for ServiceModeActivity that handles each change in two steps. When the back
 * stack is empty it unlocks the drawer. It then takes the last attached fragment and sets the
 * toolbar title from its type. The car maker list, service select, help and settings screens get
 * fixed string resources, and any other fragment supplies its own title argument.
 */
package app.ui2;

import android.os.BaseBundle;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;
import collections.ListUtils;

import databinding.ServiceModeBinding;

import belvafen.sdprog.R;
import belvafen.sdprog.activities.ServiceModeActivity;

import fragment.BackCallback;
import fragment.FragmentBase;

import java.util.List;

import app.bluetooth.ServiceSelectFragment;
import app.chart.SettingsFragment;

import app.bluetooth.CarMakerListFragment;
import app.bluetooth.HelpFragment;

public final class ToolbarTitleListener implements BackCallback {
    public final ServiceModeActivity activity;

    public ToolbarTitleListener(ServiceModeActivity serviceModeActivity) {
        this.activity = serviceModeActivity;
    }

    @Override
    public final void onBackStackChanged() {
        String string = null;
        int i = ServiceModeActivity.DEFAULT_MODE;
        ServiceModeActivity serviceModeActivity = this.activity;
        Intrinsics.checkNotNullParameter(serviceModeActivity, "this$0");
        // Only an empty back stack changes the drawer, and this listener never locks it.
        if (serviceModeActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            ServiceModeBinding serviceModeBinding = serviceModeActivity.binding;
            if (serviceModeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Lock mode 0 is DrawerLayout.LOCK_MODE_UNLOCKED.
            serviceModeBinding.drawerLayout.setDrawerLockMode(0);
        }
        List fragments = serviceModeActivity.getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        FragmentBase fragmentBase = (FragmentBase) ListUtils.last(fragments);
        // The binding is read and checked again because the first check only runs with an empty
        // back stack.
        ServiceModeBinding serviceModeBinding2 = serviceModeActivity.binding;
        if (serviceModeBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Toolbar toolbar = serviceModeBinding2.toolbarLayout.toolbar;
        if (fragmentBase instanceof CarMakerListFragment) {
            string = serviceModeActivity.getString(R.string.findYourCar);
        } else if (fragmentBase instanceof ServiceSelectFragment) {
            string = serviceModeActivity.getString(R.string.searchTitle);
        } else if (!(fragmentBase instanceof HelpFragment)) {
            if (!(fragmentBase instanceof SettingsFragment)) {
                // A fragment without arguments, or without a title in them, leaves string null, so
                // the toolbar title is cleared.
                BaseBundle arguments = fragmentBase.getArguments();
                if (arguments != null) {
                    string = arguments.getString("title");
                }
            } else {
                string = serviceModeActivity.getString(R.string.settings);
            }
        } else {
            string = serviceModeActivity.getString(R.string.connectionGuide);
        }
        toolbar.setTitle(string);
    }
}
