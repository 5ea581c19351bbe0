package G4;

/** Stand-in for kotlin.sequences.Sequence under a renamed name. */
public interface EntrySequence extends kotlin.sequences.Sequence {
}
