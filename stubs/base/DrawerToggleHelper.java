// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle under a renamed name
// (base.DrawerToggleHelper), with the readable helpers the back-stack listeners call.
package base;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerToggleHelper extends ActionBarDrawerToggle {
    /** Slide animation of the indicator while the drawer moves. */
    public boolean d = true;

    public DrawerToggleHelper(Activity activity, DrawerLayout drawer, Toolbar toolbar) {
        super(activity, drawer, toolbar, 0, 0);
    }

    public void setIndicatorEnabled(boolean enabled) {
        setDrawerIndicatorEnabled(enabled);
    }

    /** The indicator drawn as an arrow stands as the up button while the drawer indicator is off. */
    public void showBackArrow() {
        getDrawerArrowDrawable().setProgress(1f);
        setHomeAsUpIndicator(getDrawerArrowDrawable());
    }

    public void showHamburger() {
        getDrawerArrowDrawable().setProgress(0f);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, d ? slideOffset : 0f);
    }
}
