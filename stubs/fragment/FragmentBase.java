// Stand-in for androidx.fragment.app.Fragment under a renamed name (fragment.FragmentBase): the
// supertype of every fragment of the app (j0.z_2 extends it).
package fragment;

import androidx.fragment.app.Fragment;

public class FragmentBase extends Fragment {
}
