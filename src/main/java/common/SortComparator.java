package common;

import java.util.Comparator;

import serviceMode.model.DBModule;

/**
 * Orders module lists: kind 4 (the all-module scan) by bus code (can), so modules on one bus are
 * read one after another; kind 5 (the module list shown) by module name. A null value comes first.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        DBModule a = (DBModule) first;
        DBModule b = (DBModule) second;
        if (kind == 4) {
            return kotlin.comparisons.ComparisonsKt.compareValues(a.can, b.can);
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(a.name, b.name);
    }
}
