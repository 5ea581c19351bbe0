package G4;

import java.util.Iterator;

/** Stand-in for kotlin.sequences.SequencesKt.asSequence(Iterator): a sequence over one iterator. */
public final class EnumerationEntrySequence implements EntrySequence {
    private final Iterator iterator;

    public EnumerationEntrySequence(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}
