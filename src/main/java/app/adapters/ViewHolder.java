package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one drawer row, kept in the row's tag. */
public final class ViewHolder {
    public TextView label;
    public ImageView icon;
}
