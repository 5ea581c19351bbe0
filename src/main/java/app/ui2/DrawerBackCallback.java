/*
 * Updates back handling whenever the back stack changes, choosing one of three behaviours by mode.
 * Mode 0 enables a fragment's back callback only while the back stack is empty. Mode 1 and every
 * other mode switch a drawer toggle between back arrow and hamburger and set the home button to
 * match, for MainActivity in mode 1 and ServiceModeActivity otherwise. The two untyped fields
 * carry the objects that each mode casts back.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import back.DrawerFragment;

import belvafen.sdprog.activities.MainActivity;
import belvafen.sdprog.activities.ServiceModeActivity;

import base.DrawerToggleHelper;

import navigation.BackCallback;

import helpers.ActivityUiUtils;

/**
 * Reacts to back stack changes: enables the back callback or switches the drawer toggle
 * between back arrow and hamburger.
 */
public final class DrawerBackCallback implements BackCallback {
    /**
     * Set at construction and never changed; decides which casts run applies to target and extra.
     */
    public final int mode;

    // modes 0 and 1: the MainActivity; other modes: the drawer toggle
    public final Object target;

    // mode 0: the back callback; mode 1: the drawer toggle; other modes: the ServiceModeActivity
    public final Object extra;

    /**
     * Shortcut for mode 1 that puts the activity in target and the toggle in extra.
     */
    public DrawerBackCallback(MainActivity mainActivity, DrawerToggleHelper drawerToggleHelper) {
        mode = 1;

        target = mainActivity;
        extra = drawerToggleHelper;
    }

    @Override
    public final void run() {
        boolean enabled = true;

        Object target = this.target;
        Object extra = this.extra;

        switch (mode) {
            case 0: {
                final int requestCode = MainActivity.REQUEST_CODE;

                // A wrong type in extra throws ClassCastException here, so the construction
                // arguments must match the mode.
                DrawerFragment backCallback = (BackFragmentPressedCallback) extra;
                Intrinsics.checkNotNullParameter(backCallback, "$onBackFragmentPressedCallback");
                MainActivity mainActivity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");

                // The callback is enabled only with an empty stack: count 0 gives true, count 2
                // gives false.
                backCallback.setBackEnabled(mainActivity.getSupportFragmentManager().getBackStackEntryCount() != 0 ? false : enabled);

                break;
            }

            case 1: {
                final int defaultMode = MainActivity.REQUEST_CODE;

                MainActivity mainActivity = (MainActivity) target;
                DrawerToggleHelper drawerToggleHelper = (DrawerToggleHelper) extra;

                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(drawerToggleHelper, "$drawerToggle");

                // Any entry on the stack, e.g. count 1, shows the back arrow with the home button
                // on; count 0 restores the hamburger and turns the home button off.
                if (mainActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    ActivityUiUtils uiUtils = mainActivity.getActivityUiUtils();
                    // getActivityUiUtils may return null, in which case only the toggle changes.
                    if (uiUtils != null) {
                        uiUtils.setHomeButtonEnabled(true);
                    }
                    drawerToggleHelper.setIndicatorEnabled(false);
                    drawerToggleHelper.showBackArrow();
                } else {
                    ActivityUiUtils uiUtils2 = mainActivity.getActivityUiUtils();
                    if (uiUtils2 != null) {
                        uiUtils2.setHomeButtonEnabled(false);
                    }
                    drawerToggleHelper.setIndicatorEnabled(true);
                    drawerToggleHelper.showHamburger();
                }

                break;
            }

            default: {
                final int defaultMode = ServiceModeActivity.DEFAULT_MODE;

                // The slots are swapped compared with mode 1: extra holds the activity and target
                // holds the toggle.
                ServiceModeActivity activity = (ServiceModeActivity) extra;
                DrawerToggleHelper drawerToggleHelper2 = (DrawerToggleHelper) target;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(drawerToggleHelper2, "$drawerToggle");

                if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    ActivityUiUtils uiUtils3 = activity.getActivityUiUtils();
                    if (uiUtils3 != null) {
                        uiUtils3.setHomeButtonEnabled(true);
                    }
                    drawerToggleHelper2.setIndicatorEnabled(false);
                    drawerToggleHelper2.showBackArrow();
                } else {
                    ActivityUiUtils uiUtils4 = activity.getActivityUiUtils();
                    if (uiUtils4 != null) {
                        uiUtils4.setHomeButtonEnabled(false);
                    }
                    drawerToggleHelper2.setIndicatorEnabled(true);
                    drawerToggleHelper2.showHamburger();
                }

                break;
            }
        }
    }

    /**
     * Parameter order is extra, mode, target, unlike the slot use of the two-argument constructor,
     * so callers must put each object in the slot the chosen mode casts.
     */
    public DrawerBackCallback(Object extra, int mode, Object target) {
        this.mode = mode;
        this.extra = extra;
        this.target = target;
    }
}
