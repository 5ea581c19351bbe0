// Stand-in for androidx.appcompat.app.ActionBar under a renamed name (helpers.ActivityUiUtils), merged
// with a text helper: wraps the activity's support action bar.
package helpers;

import android.view.ViewParent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.ActionBar;

public final class ActivityUiUtils {
    public final ActionBar actionBar;

    public ActivityUiUtils(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setHomeButtonEnabled(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    /** The TextInputLayout around a field (its nearest such ancestor), or null. */
    public static TextInputLayout getInputLayout(TextView field) {
        ViewParent parent = field.getParent();
        while (parent != null && !(parent instanceof TextInputLayout)) {
            parent = parent.getParent();
        }
        return (TextInputLayout) parent;
    }

    /** The text of a field, as a String. */
    public static String getText(TextView view) {
        return String.valueOf(view.getText());
    }
}
