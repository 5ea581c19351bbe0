// Stand-in for androidx.fragment.app.Fragment under a renamed name (app.fragments.FragmentBase) whose
// subclasses override onCreateView(inflater, container) and onViewCreated(view) without the saved
// state (bridged in j0.z_2).
package app.fragments;

public class FragmentBase extends j0.z_2 {
}
