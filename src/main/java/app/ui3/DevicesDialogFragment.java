package app.ui3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import kotlin.jvm.internal.Intrinsics;
import app.model.KeyValuePair;
import app.ui.ViewClickHandler;
import j0.DialogFragment;

import java.util.List;
import belvafen.sdprog.R;

public final class DevicesDialogFragment extends DialogFragment {
    public CheckBox checkBox;
    public SelectionListener listener;
    public ListView listView;
    /**
     * KeyValuePair entries whose order matches the rows. When it is null, the list is empty.
     */
    public List items;
    /**
     * When false, the checkbox is only hidden. It is still found and still read on item clicks.
     */
    public boolean showCheckBox;

    @Override
    public final void I() {
        super.I();
        // x0 holds the dialog built by Z. The null check skips the wiring when there is no dialog.
        AlertDialog alertDialog = (AlertDialog) this.x0;
        if (alertDialog != null) {
            // -3 is AlertDialog's neutral button, the settings one, which got a null listener in
            // Z. Setting a listener on the button view replaces the dialog's own handler, so a
            // click runs ViewClickHandler mode 9 and does not dismiss the dialog.
            alertDialog.getButton(-3).setOnClickListener(new ViewClickHandler(9, this));
        }
    }

    @Override
    public final Dialog Z() {
        List list = this.items;
        String[] labels = new String[list != null ? list.size() : 0];
        List itemList = this.items;
        if (itemList != null) {
            int index = 0;
            for (KeyValuePair keyValuePair : (Iterable<KeyValuePair>) itemList) {
                // For example, key "Printer" and value "A1" give the label "Printer (A1)", at the
                // same index the pair has in items.
                labels[index] = keyValuePair.key + " (" + keyValuePair.value + ")";
                ++index;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(h(), R.style.AppDialogTheme);
        View inflate = View.inflate(h(), R.layout.devices_dialog, null);
        builder.setView(inflate);
        builder.setCancelable(false);
        // Cancel is handled by an OptionClickListener with mode 1 and this fragment.
        builder.setTitle(R.string.choose_bluetooth_device).setNegativeButton(o(R.string.action_cancel), new OptionClickListener(1, this));
        this.listView = (ListView) inflate.findViewById(R.id.list_devices);
        this.checkBox = (CheckBox) inflate.findViewById(R.id.check_device_remember);
        builder.setNeutralButton(o(R.string.bluetooth_settings_action), null);
        boolean showBox = this.showCheckBox;
        if (!showBox) {
            CheckBox checkBox = this.checkBox;
            if (checkBox != null) {
                checkBox.setVisibility(View.GONE);
            }
        }
        // The adapter takes a copy of the label array, so later changes to items do not reach the
        // rows.
        ArrayAdapter arrayAdapter = new ArrayAdapter(O(), R.layout.device_row, labels);
        ListView listView = this.listView;
        if (listView != null) {
            listView.setAdapter(arrayAdapter);
        }
        ListView clickableList = this.listView;
        if (clickableList != null) {
            clickableList.setOnItemClickListener(new ItemClickListener(this));
        }
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }
}
