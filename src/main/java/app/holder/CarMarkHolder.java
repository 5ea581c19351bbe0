package app.holder;

import android.view.View;

import belvafen.sdprog.R;

/**
 * View holder of the vehicle-information screen (layout 0x7f0c003e). As a row (bind): first the
 * logo, second the title, third the value of a vehicle_info_row. As the screen's binding (kind 16):
 * first the system/protocol row, second the OBD-standard row, third the VIN row, each a row holder.
 */
public final class CarMarkHolder {
    public final View root;
    public final Object first;
    public final Object second;
    public Object third;
    public final int kind;

    public CarMarkHolder(View root, Object first, Object second, Object third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** The holder of one included info row. */
    public static CarMarkHolder bind(View row) {
        return new CarMarkHolder(row, row.findViewById(R.id.info_row_logo), row.findViewById(R.id.info_row_title),
                row.findViewById(R.id.info_row_value), 0);
    }
}
