/*
 * DiffUtil calls these methods with positions into the two lists held here. Rows are matched by
 * pid, and a matched row is redrawn only when its value text or its tick changes.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import app.model.OBDParameter;

import java.util.List;
import java.util.Objects;

/** Compares two parameter lists: the same parameter has the same pid; its row changes with its value. */
public final class ParamDiffCallback extends DiffUtil.Callback {
    public final List<OBDParameter> oldItems;
    public final List<OBDParameter> newItems;

    public ParamDiffCallback(List<OBDParameter> oldItems, List<OBDParameter> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Objects.equals treats two null pids as the same parameter.
        return Objects.equals(oldItems.get(oldPosition).pid, newItems.get(newPosition).pid);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        OBDParameter before = oldItems.get(oldPosition);
        OBDParameter after = newItems.get(newPosition);
        // Unit and description are not compared, so a change in only those fields leaves the row
        // as it is.
        return Objects.equals(before.value, after.value) && before.selected == after.selected;
    }
}
