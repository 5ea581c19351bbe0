// Stand-in for androidx.drawerlayout.widget.DrawerLayout.DrawerListener under a renamed name
// (drawer.DrawerEventListener).
package drawer;

import androidx.drawerlayout.widget.DrawerLayout;

public interface DrawerEventListener extends DrawerLayout.DrawerListener {
    @Override
    default void onDrawerStateChanged(int newState) {
    }
}
