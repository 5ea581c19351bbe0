// Stand-in for dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
// (obfuscated g3.j_2): a context wrapper bound to a fragment; its layout inflater is the base
// inflater cloned over this wrapper.
package g3;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public class j_2 extends ContextWrapper {
    public final Fragment fragment;
    private LayoutInflater baseInflater;
    private LayoutInflater inflater;

    public j_2(Context base, Fragment fragment) {
        super(base);
        // Unlike Hilt's wrapper, this stub keeps the fragment for good: it adds no lifecycle
        // observer that drops the fragment and inflaters on destroy.
        this.fragment = fragment;
    }

    public j_2(LayoutInflater baseInflater, Fragment fragment) {
        super(baseInflater.getContext());
        this.baseInflater = baseInflater;
        this.fragment = fragment;
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        if (inflater == null) {
            if (baseInflater == null) {
                baseInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            }
            inflater = baseInflater.cloneInContext(this);
        }
        return inflater;
    }
}
