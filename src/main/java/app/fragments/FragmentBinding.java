package app.fragments;

import android.view.View;

/**
 * View binding of a screen with a root and two views: the maker list (kind 6: demo button, list)
 * and the module actions (kind 7: fault-code button, DPF button); inflate makes the help screen's
 * (kind 0: a vertical LinearLayout root holding a full-size WebView).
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

    public static FragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        android.content.Context context = inflater.getContext();
        android.widget.LinearLayout root = new android.widget.LinearLayout(context);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        root.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
        android.webkit.WebView web = new android.webkit.WebView(context);
        root.addView(web, new android.widget.LinearLayout.LayoutParams(-1, -1));
        return new FragmentBinding(root, root, web, 0);
    }

    public View getRoot() {
        return root;
    }
}
