// Stand-in for Hilt's FragmentContextWrapper under a renamed name (same class as g3.j_2).
package app.hilt;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public class ComponentContextWrapper extends hilt.ComponentContextWrapper {
    public ComponentContextWrapper(Context base, Fragment fragment) {
        super(base, fragment);
    }

    public ComponentContextWrapper(LayoutInflater inflater, Fragment fragment) {
        super(inflater, fragment);
    }
}
