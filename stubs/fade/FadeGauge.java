// Stand-in for a renamed Material animation internal (fade.FadeGauge): a drawable faded in or out
// and the progress of that fade.
package fade;

import android.graphics.drawable.Drawable;

public class FadeGauge {
    public Drawable fadeTarget;
    public float fadeProgress;
}
