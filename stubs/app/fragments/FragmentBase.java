// Stand-in for androidx.fragment.app.Fragment under a renamed name (app.fragments.FragmentBase) whose
// subclasses override onCreateView(inflater, container) and onViewCreated(view) without the saved
// state, and mark the call of a lifecycle method in called.
package app.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentBase extends j0.z_2 {
    public boolean called;

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return super.A(inflater, container);
    }

    @Override
    public View A(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    public void onViewCreated(View view) {
        super.K(view);
    }

    @Override
    public void K(View view) {
        onViewCreated(view);
    }
}
