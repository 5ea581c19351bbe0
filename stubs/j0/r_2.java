// Stand-in for androidx.fragment.app.DialogFragment under its obfuscated name j0.r_2: a j0.z_2 over
// the real DialogFragment (see fragment.FragmentBase); Z() builds the dialog (onCreateDialog), x0 is
// the dialog built.
package j0;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public class r_2 extends z_2 {
    /** mDialog */
    public Dialog x0;

    /** onCreateDialog */
    public Dialog Z() {
        return super.onCreateDialog(null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        x0 = Z();
        return x0;
    }

    /** dismissInternal(allowStateLoss, fromOnDismiss) */
    public void Y(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** setCancelable */
    public void a0(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** show */
    public void b0(S_2 fm, String tag) {
        show(fm.a, tag);
    }

    public void b0(FragmentManager fm, String tag) {
        show(fm, tag);
    }
}
