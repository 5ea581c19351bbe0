package app.fragments;

import android.view.View;

/**
 * View binding of a screen with a root and two views: the maker list (kind 6: demo button, list)
 * and the module actions (kind 7: fault-code button, DPF button).
 */
public final class FragmentBinding {
    public final View root;
    public final View firstView;
    public final View secondView;
    public final int kind;

    public FragmentBinding(View root, View firstView, View secondView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.kind = kind;
    }

    public View getRoot() {
        return root;
    }
}
