/*
 * Turns a drawer fragment's back handling on when the navigation drawer opens and off when it
 * closes.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import back.DrawerFragment;

import drawer.DrawerEventListener;

public final class DrawerStateListener implements DrawerEventListener {
    /**
     * Stored but without effect on behaviour: each callback runs identical code for mode 0 and
     * every other mode.
     */
    public final int mode;

    public DrawerStateListener(DrawerFragment drawerFragment, int i) {
        this.mode = i;
        this.drawer = drawerFragment;
    }

    public final DrawerFragment drawer;

    @Override
    public final void onDrawerClosed(View view) {
        switch (this.mode) {
            default:
                // Throws if the view is null, before the drawer is touched.
                Intrinsics.checkNotNullParameter(view, "drawerView");
                this.drawer.setBackEnabled(false);
                break;
            case 0:
                Intrinsics.checkNotNullParameter(view, "drawerView");
                this.drawer.setBackEnabled(false);
                break;
        }
    }

    @Override
    public final void onDrawerSlide(View view, float f) {
        switch (this.mode) {
            default:
                // Sliding changes nothing; only the null check runs.
                Intrinsics.checkNotNullParameter(view, "drawerView");
                break;
            case 0:
                Intrinsics.checkNotNullParameter(view, "drawerView");
                break;
        }
    }

    @Override
    public final void onDrawerOpened(View view) {
        switch (this.mode) {
            default:
                Intrinsics.checkNotNullParameter(view, "drawerView");
                this.drawer.setBackEnabled(true);
                break;
            case 0:
                Intrinsics.checkNotNullParameter(view, "drawerView");
                this.drawer.setBackEnabled(true);
                break;
        }
    }
}
