package G4;

import java.util.Iterator;

/** Stand-in for kotlin.sequences.ConstrainedOnceSequence: hands on to SequencesKt.constrainOnce. */
public final class ConstrainedEntrySequence implements EntrySequence {
    private final kotlin.sequences.Sequence sequence;

    public ConstrainedEntrySequence(kotlin.sequences.Sequence sequence) {
        this.sequence = kotlin.sequences.SequencesKt.constrainOnce(sequence);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
