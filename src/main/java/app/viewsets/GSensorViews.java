package app.viewsets;

import android.view.View;

/**
 * View binding of the g-meter screen (layout 0x7f0c004a); GSensorFragment fills the fields after
 * its lookups. The kind is the binding's variant (0: the g-meter).
 */
public final class GSensorViews {
    public final int kind;
    public View calibrateButton;
    public View infoButton;
    public View resetButton;
    public View gSensor;
    public View rootLayout;
    public View currentText;
    public View time02Text;
    public View time05Text;
    public View time10Text;
    public View peakText;
    public View firstPanel;
    public View secondPanel;

    public GSensorViews(int kind) {
        this.kind = kind;
    }
}
