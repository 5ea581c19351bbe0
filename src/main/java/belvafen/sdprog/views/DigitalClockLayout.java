package belvafen.sdprog.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.OBDParameter;

public final class DigitalClockLayout extends RelativeLayout {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView unitText;
    public final TextView valueText;

    /**
     * Null input is ignored. The three labels are rewritten only when the description differs from
     * the shown title, and the value only when its text changes, so repeated identical readings
     * cause no setText calls.
     */
    public final synchronized void setParameter(OBDParameter obdParameter) {
        if (obdParameter == null) {
            return;
        }

        String string;
        if (!(String.valueOf(primaryText  != null ? primaryText.getText() : null)).equals(obdParameter.description)) {
            if (primaryText != null) {
                primaryText.setText(obdParameter.description);
            }
            if (secondaryText != null) {
                secondaryText.setText(obdParameter.shortName);
            }
            if (unitText != null) {
                unitText.setText(obdParameter.unit);
            }
        }
        // A null value is shown as "-", both here and when writing the value text below.
        if (obdParameter.value == null) {
            string = "-";
        } else {
            string = obdParameter.value;
        }

        if (!(String.valueOf(valueText != null ? valueText.getText() : null)).equals(string)) {
            if (unitText != null) {
                unitText.setText(obdParameter.unit);
            }
            if (valueText != null) {
                String t = obdParameter.value;
                valueText.setText(t == null ? "-" : t);
            }
        }
    }

    public DigitalClockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(2131492916, this, true);
        this.primaryText = (TextView) findViewById(2131296877);
        this.secondaryText = (TextView) findViewById(2131296883);
        this.valueText = (TextView) findViewById(2131296894);
        this.unitText = (TextView) findViewById(2131296892);
    }
}
