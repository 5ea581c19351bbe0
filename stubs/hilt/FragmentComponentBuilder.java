// Stand-in for Hilt's FragmentComponentBuilderEntryPoint (generated code calls it on the activity
// component): builds the component of one fragment.
package hilt;

import androidx.fragment.app.Fragment;

public interface FragmentComponentBuilder {
    Object fragmentComponent(Fragment fragment);
}
