// Stand-in for androidx.activity.OnBackPressedDispatcher as seen through the obfuscated
// AppCompatActivity g.j_2.o(): a(owner, callback) is addCallback.
package b;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

public final class BackPressedDispatcher {
    public final OnBackPressedDispatcher dispatcher;

    public BackPressedDispatcher(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** addCallback */
    public void a(LifecycleOwner owner, OnBackPressedCallback callback) {
        dispatcher.addCallback(owner, callback);
    }
}
