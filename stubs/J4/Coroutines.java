package J4;

/** Stand-in for kotlinx.coroutines BuildersKt / CoroutineScopeKt under a second name; see coroutines.Coroutines. */
public final class Coroutines extends coroutines.Coroutines {
    private Coroutines() {
    }
}
