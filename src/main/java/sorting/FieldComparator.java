package sorting;

import java.util.Comparator;

import serviceMode.model.DBModuleGroup;

/** Orders the module groups shown (kind 6) by their localized name; a null name comes first. */
public final class FieldComparator implements Comparator {
    public final int kind;

    public FieldComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(
                ((DBModuleGroup) first).moduleGroupName, ((DBModuleGroup) second).moduleGroupName);
    }
}
