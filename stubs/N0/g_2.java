// Stand-in for MPAndroidChart's MarkerView (R8 name N0.g_2): a view the chart keeps for showing
// the value of a touched point, with its drawing offset.
package N0;

import android.content.Context;
import android.widget.RelativeLayout;

public class g_2 extends RelativeLayout {
    public g_2(Context context) {
        super(context);
    }

    /** Offset of the marker from the point it marks. */
    public V0.c_2 getOffset() {
        return new V0.c_2();
    }
}
