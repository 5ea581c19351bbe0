package app.adapters;

import android.widget.TextView;

/** The views of one fault-code row (layout item_dtc), kept in the row's tag. */
public final class DtcViewHolder {
    public TextView code;
    public TextView name;
    public TextView details;
}
