// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle under its obfuscated name g.a_2:
// e(b) setDrawerIndicatorEnabled, g(p) the indicator position, i the toolbar navigation listener
// (applied by h(), which is syncState), d the slide animation flag.
package g;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class a_2 extends base.DrawerToggleHelper {
    public View.OnClickListener i;

    public a_2(Activity activity, DrawerLayout drawer, Toolbar toolbar) {
        super(activity, drawer, toolbar);
    }

    public void e(boolean enabled) {
        setDrawerIndicatorEnabled(enabled);
    }

    public void g(float position) {
        getDrawerArrowDrawable().setProgress(position);
    }

    public void h() {
        if (i != null) {
            setToolbarNavigationClickListener(i);
        }
        syncState();
    }
}
