// Stand-in for a renamed Material animation internal (containers.ViewContainer): wraps one view.
package containers;

import android.view.View;

public class ViewContainer {
    public View view;
}
