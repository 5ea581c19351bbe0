/*
 * setItems replaces the whole list and redraws it. onBindViewHolder chooses each row's two texts
 * from the item's runtime type, so one list can mix fault codes, DPF values and other objects.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import serviceMode.model.DBDPFCode;
import serviceMode.model.DTCItem;

/**
 * The service-mode result lists: mode 0 shows a module's fault codes (code; description, type and
 * status), mode 1 the DPF values (name; value and unit).
 */
public final class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.Holder> {
    public final int mode;
    /**
     * setItems stores the list it is given rather than a copy, so later edits by the caller show
     * up at the next rebind.
     */
    public List items = new ArrayList();

    public ServiceListAdapter(int mode) {
        this.mode = mode;
    }

    /** Shows the given list; null empties it. */
    public final void setItems(List list) {
        // Null becomes a new empty list, so getItemCount and binding always have a list to read.
        items = list != null ? list : new ArrayList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_2 supplies text1 for the title and text2 for the detail.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        if (item instanceof DTCItem) {
            DTCItem dtc = (DTCItem) item;
            holder.title.setText(dtc.code);
            // For example, info "Misfire", a null type and status "active" give "Misfire\nactive".
            holder.detail.setText(join(dtc.info, dtc.type, dtc.status));
        } else if (item instanceof DBDPFCode) {
            DBDPFCode code = (DBDPFCode) item;
            // Falls back to translationCode when the name is null.
            holder.title.setText(code.name != null ? code.name : code.translationCode);
            // the sessions' values carry their unit
            holder.detail.setText(code.calculatedValue);
        } else {
            holder.title.setText(String.valueOf(item));
            // Clears the detail so a recycled row does not keep the text of an earlier item.
            holder.detail.setText("");
        }
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                // Null and empty parts are skipped, and a newline goes only between kept parts. If
                // every part is empty, the result is "".
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        return text.toString();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView detail;

        public Holder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(android.R.id.text1);
            this.detail = (TextView) view.findViewById(android.R.id.text2);
        }
    }
}
