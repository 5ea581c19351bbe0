package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.OBDParameter;
import belvafen.sdprog.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The parameter list's adapter and its selection: each row shows a parameter's name and value.
 * selectedPids are the parameters being read; pendingPids the rows ticked but not yet added to or
 * removed from them. A tap on a row hands the parameter to onItemClick; with fixedSelection the
 * rows have no tick box. After a change of the marks, onSelection gets whether rows are ticked and
 * the selected pids.
 */
public final class ItemSelectionState extends RecyclerView.Adapter<ItemSelectionState.Row> {
    public final ArrayList<OBDParameter> items = new ArrayList<>();
    public ArrayList<String> selectedPids;
    public ArrayList<String> pendingPids = new ArrayList<>();
    public boolean fixedSelection;
    public final Function1 onItemClick;
    public final Function2 onSelection;

    public ItemSelectionState(List selectedPids, Function1 onItemClick, Function2 onSelection) {
        this.selectedPids = new ArrayList<>(selectedPids);
        this.onItemClick = onItemClick;
        this.onSelection = onSelection;
    }

    /** Redraws the rows and reports the marks. */
    public void refresh() {
        notifyDataSetChanged();
        onSelection.invoke(!pendingPids.isEmpty(), selectedPids);
    }

    /** Takes the rows' new ticks (for example all of them) into the list and reports them. */
    public void commit() {
        refresh();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.parameter_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        OBDParameter item = items.get(position);
        row.name.setText(item.description != null ? item.description : item.shortName);
        row.value.setText(item.value == null ? "" : item.unit == null ? item.value : item.value + " " + item.unit);
        row.tick.setVisibility(fixedSelection ? View.GONE : View.VISIBLE);
        row.tick.setOnCheckedChangeListener(null);
        row.tick.setChecked(item.selected);
        row.tick.setOnCheckedChangeListener((box, checked) -> tick(item, checked));
        row.itemView.setOnClickListener(view -> onItemClick.invoke(item));
    }

    private void tick(OBDParameter item, boolean checked) {
        item.selected = checked;
        String pid = item.pid == null ? "" : item.pid;
        pendingPids.remove(pid);
        if (checked) {
            pendingPids.add(pid);
        }
        onSelection.invoke(!pendingPids.isEmpty(), selectedPids);
    }

    /** One parameter row. */
    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView value;
        public final CheckBox tick;

        public Row(View view) {
            super(view);
            name = view.findViewById(R.id.param_name);
            value = view.findViewById(R.id.param_value);
            tick = view.findViewById(R.id.param_tick);
        }
    }
}
