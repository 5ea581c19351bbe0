/*
 * Starts a FetchKeyContinuation for the given list and activity on a newly created coroutine
 * scope.
 */
package app.ui2;

import coroutines.Coroutines;

import belvafen.sdprog.activities.MainActivity;

import java.util.ArrayList;

public final class CoroutineStarter {
    public final MainActivity activity;

    public CoroutineStarter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Each call creates its own scope rather than reusing one.
     */
    public final void loadItems(ArrayList arrayList) {
        Coroutines.launch(Coroutines.createScope(), null, new FetchKeyContinuation(this.activity, arrayList, null), 3);
    }
}
