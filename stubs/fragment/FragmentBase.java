// Stand-in for androidx.fragment.app.Fragment under a renamed name (fragment.FragmentBase): the
// supertype of every fragment of the app (j0.z_2 extends it). It extends the real DialogFragment so
// that the app's dialogs (j0.r_2) are j0.z_2 fragments too, as DialogFragment is a Fragment; every
// other fragment turns the dialog off and is a plain Fragment.
package fragment;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class FragmentBase extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(this instanceof j0.r_2)) {
            setShowsDialog(false);
        }
    }
}
