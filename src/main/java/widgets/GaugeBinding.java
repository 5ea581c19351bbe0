package widgets;

import android.view.View;

/**
 * View binding of the resting-battery page (layout 0x7f0c003a); GaugeFragment fills the fields
 * after its lookups.
 */
public final class GaugeBinding {
    public View button;
    public View button1;
    public View button2;
    public View chart;
    public View gauge;
    public View label;
    public View statusText;
}
