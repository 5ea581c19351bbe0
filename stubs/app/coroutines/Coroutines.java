package app.coroutines;

/** Stand-in for kotlinx.coroutines BuildersKt / CoroutineScopeKt under a third name; see coroutines.Coroutines. */
public final class Coroutines extends coroutines.Coroutines {
    private Coroutines() {
    }
}
