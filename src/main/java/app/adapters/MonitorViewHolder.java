package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one readiness-monitor row (layout item_monitor), kept in the row's tag. */
public final class MonitorViewHolder {
    public TextView messageView;
    public TextView valueView;
    public TextView statusView;
    public ImageView iconView;
}
