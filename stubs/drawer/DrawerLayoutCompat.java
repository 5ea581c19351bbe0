// Stand-in for androidx.drawerlayout.widget.DrawerLayout under its obfuscated members: a(listener) is
// addDrawerListener, d(peekingOnly) is closeDrawers.
package drawer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerLayoutCompat extends DrawerLayout {
    public DrawerLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(DrawerListener listener) {
        addDrawerListener(listener);
    }

    public void d(boolean peekingOnly) {
        closeDrawers();
    }
}
