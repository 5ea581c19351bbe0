package common;

import java.util.Comparator;

import app.model.OBDParameter;

/**
 * Orders parameter lists for display (kinds 2 and 3: the models list and the active-pid list):
 * ascending by pid, as the service sorts its parameters; a null pid comes first.
 */
public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((OBDParameter) first).pid, ((OBDParameter) second).pid);
    }
}
