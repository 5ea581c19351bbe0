/*
 * Shows one OBDParameter as a readout of description, short name, value and unit in four TextViews
 * inflated from R.layout.digital_clock_content. setParameter compares each view's current text
 * before writing, so repeated calls with unchanged data leave the text alone. A null parameter is
 * ignored and a null value is shown as "-".
 */
package belvafen.sdprog.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.OBDParameter;
import belvafen.sdprog.R;

public final class DigitalClockLayout extends RelativeLayout {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView unitText;
    public final TextView valueText;

    public final synchronized void setParameter(OBDParameter obdParameter) {
        if (obdParameter == null) {
            return;
        }

        String string;
        // Labels are rewritten only when the description differs from the primary text already
        // shown.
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
        if (obdParameter.value == null) {
            string = "-";
        } else {
            string = obdParameter.value;
        }

        // Value and unit are rewritten only when the displayed string would change, for example
        // from "12" to "13".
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
        // Inflates with attachToRoot true, so the layout's views become children of this one and
        // the findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.digital_clock_content, this, true);
        this.primaryText = (TextView) findViewById(R.id.text_row_primary);
        this.secondaryText = (TextView) findViewById(R.id.text_clock_secondary);
        this.valueText = (TextView) findViewById(R.id.text_clock_value);
        this.unitText = (TextView) findViewById(R.id.text_clock_unit);
    }
}
