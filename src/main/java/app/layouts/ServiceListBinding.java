package app.layouts;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of one module's fault codes (ServiceListFragment): read and clear buttons, progress
 * indicator, result list, empty-list text and status text. The screen and its observers name some
 * views twice (read = startButton, clear = resultButton, indicator = progress).
 */
public final class ServiceListBinding {
    public final ConstraintLayout root;
    public final View button, button1, indicator, recyclerView, emptyText, statusText;
    public final View startButton, resultButton, progress;

    public ServiceListBinding(ConstraintLayout root, View button, View button1, View indicator, View recyclerView, View emptyText, View statusText) {
        this.root = root;
        this.button = button;
        this.button1 = button1;
        this.indicator = indicator;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.statusText = statusText;
        this.startButton = button;
        this.resultButton = button1;
        this.progress = indicator;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
