/*
 * Callers fill the public items list and then call refresh, which redraws every row.
 * onBindViewHolder gets each row's text from label and gives the row a click handler that passes
 * that same item to click. click chooses how to call the listener by the listener's runtime type.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.diagnostic.callback.Mapper;
import serviceMode.model.DBCarMaker;
import serviceMode.model.DBModule;
import serviceMode.model.DBModuleGroup;

/**
 * The service-mode lists (car makers, module groups, modules, fault-code reports): one text row
 * per item; a tap hands the item to the listener (a Mapper or a kotlin function of one argument).
 */
public final class CarMakerAdapter extends RecyclerView.Adapter<CarMakerAdapter.Holder> {
    /**
     * A raw list that callers change directly (ModuleListCallback clears and refills it). Changes
     * appear only after refresh. It can hold any object, because label has a fallback for unknown
     * types.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Typed as Object so that one adapter can take either kind of listener. If the listener is
     * null or neither kind, taps do nothing.
     */
    public final Object listener;

    public CarMakerAdapter(Object listener) {
        this.listener = listener;
    }

    public final void refresh() {
        // Rebinds every row rather than single positions, so it fits callers that replace the
        // whole list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        holder.text.setText(label(item));
        // The handler captures the item bound here, not the position, so a tap passes exactly the
        // item the row shows.
        holder.itemView.setOnClickListener(v -> click(item));
    }

    @SuppressWarnings("unchecked")
    private void click(Object item) {
        // Mapper is checked first, so a listener that implements both types gets only map.
        if (listener instanceof Mapper) {
            ((Mapper) listener).map(item);
        } else if (listener instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1<Object, ?>) listener).invoke(item);
        }
    }

    /** The row text: the maker's, group's or module's name; a report's module name and fault count. */
    private static String label(Object item) {
        if (item instanceof DBCarMaker) {
            return ((DBCarMaker) item).name;
        }
        if (item instanceof DBModuleGroup) {
            return ((DBModuleGroup) item).moduleGroupName;
        }
        if (item instanceof DBModule) {
            return ((DBModule) item).name;
        }
        if (item instanceof serviceMode.model.DtcReport) {
            serviceMode.model.DtcReport report = (serviceMode.model.DtcReport) item;
            // For example, a report named "Engine" with a count of 3 shows "Engine (3)".
            return report.name + " (" + report.count + ")";
        }
        // Any other type shows its toString, and a null item shows "null".
        return String.valueOf(item);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View view) {
            super(view);
            // text1 is the single TextView in simple_list_item_1.
            this.text = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}
