// Stand-in for androidx.appcompat.app.ActionBar under a renamed name (helpers.ActivityUiUtils), merged
// with a text helper: wraps the activity's support action bar.
package helpers;

import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

public final class ActivityUiUtils {
    public final ActionBar actionBar;

    public ActivityUiUtils(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setHomeButtonEnabled(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    /** The text of a field, as a String. */
    public static String getText(TextView view) {
        return String.valueOf(view.getText());
    }
}
