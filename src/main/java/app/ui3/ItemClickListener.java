/*
 * Turns a tap on a device row into a call to the fragment's SelectionListener with the matching
 * pair and the remember checkbox state, then calls the fragment's Y(false, false).
 */
package app.ui3;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import app.model.KeyValuePair;

import java.util.List;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final DevicesDialogFragment owner;

    public ItemClickListener(DevicesDialogFragment devicesDialogFragment) {
        this.owner = devicesDialogFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        DevicesDialogFragment devicesDialogFragment = this.owner;
        Intrinsics.checkNotNullParameter(devicesDialogFragment, "this$0");
        List list = devicesDialogFragment.items;
        // The row position is used directly as an index into items, since Z built the labels in
        // the same order.
        if (list != null && position <= list.size()) {
            List currentItems = devicesDialogFragment.items;
            Intrinsics.checkNotNull(currentItems);
            KeyValuePair keyValuePair = (KeyValuePair) currentItems.get(position);
            // The listener is only called when the checkbox view was found. A hidden checkbox
            // still reports its checked state.
            CompoundButton checkBox = devicesDialogFragment.checkBox;
            if (checkBox != null) {
                boolean isChecked = checkBox.isChecked();
                SelectionListener selectionListener = devicesDialogFragment.listener;
                if (selectionListener != null) {
                    selectionListener.onItemSelected(keyValuePair, isChecked);
                }
            }
        }
        // This runs on every tap, whether or not a listener was notified.
        devicesDialogFragment.Y(false, false);
    }
}
