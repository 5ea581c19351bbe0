// Stand-in for androidx.fragment.app.DialogFragment under a renamed name (fragment.DialogFragment)
// whose subclasses build the dialog in a no-argument onCreateDialog().
package fragment;

import android.app.Dialog;

public class DialogFragment extends j0.r_2 {
    public Dialog onCreateDialog() {
        return super.Z();
    }

    @Override
    public Dialog Z() {
        return onCreateDialog();
    }
}
