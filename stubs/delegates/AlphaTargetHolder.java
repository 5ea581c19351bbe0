// Stand-in for a renamed Material animation internal (delegates.AlphaTargetHolder): the view an
// alpha animation fades.
package delegates;

import android.view.View;

public class AlphaTargetHolder {
    public View targetView;
}
