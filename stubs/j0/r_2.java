// Stand-in for androidx.fragment.app.DialogFragment under its obfuscated name j0.r_2: extends the
// real DialogFragment; Z() builds the dialog (onCreateDialog), x0 is the dialog built, I() is onStart.
package j0;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class r_2 extends DialogFragment {
    /** mDialog */
    public Dialog x0;
    public boolean T;

    /** onCreateDialog */
    public Dialog Z() {
        return super.onCreateDialog(null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        x0 = Z();
        return x0;
    }

    /** onStart */
    public void I() {
        T = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        I();
    }

    /** dismissInternal(allowStateLoss, fromOnDismiss) */
    public void Y(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** startActivity */
    public void W(android.content.Intent intent) {
        startActivity(intent);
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

    /** getActivity */
    public g.j_2 h() {
        return (g.j_2) getActivity();
    }

    /** requireActivity */
    public g.j_2 O() {
        return (g.j_2) requireActivity();
    }

    /** requireContext */
    public Context P() {
        return requireContext();
    }

    /** getContext */
    public Context j() {
        return getContext();
    }

    /** getString */
    public String o(int resId) {
        return getString(resId);
    }

    /** getParentFragmentManager */
    public S_2 m() {
        return new S_2(getParentFragmentManager());
    }
}
