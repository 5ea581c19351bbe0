package app.ui2;

import back.DrawerFragment;

import belvafen.sdprog.activities.MainActivity;

/**
 * Back handling of the main screen. Kind 0 is enabled while no screen is stacked and closes the
 * app; kind 1 is enabled while the drawer is open and closes it.
 */
public final class BackFragmentPressedCallback extends DrawerFragment {
    public final MainActivity activity;
    public final int kind;

    public BackFragmentPressedCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        if (kind == 1) {
            activity.drawerLayout.closeDrawers();
        } else {
            activity.finish();
        }
    }
}
