package app.views;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** The DPF scan screen's view binding (DpfFragment): start button, progress bar, result list, status text. */
public final class ListTabsBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final LinearProgressIndicator progress;
    public final RecyclerView list;
    public final TextView statusText;
    /** The start button as the DPF scan observer names it. */
    public final MaterialButton actionButton;

    public ListTabsBinding(ConstraintLayout root, MaterialButton button, LinearProgressIndicator progress, RecyclerView list, TextView statusText) {
        this.root = root;
        this.button = button;
        this.progress = progress;
        this.list = list;
        this.statusText = statusText;
        this.actionButton = button;
    }

    public View getRoot() {
        return root;
    }
}
