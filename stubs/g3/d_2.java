// Stand-in for Hilt's ActivityRetainedComponentViewModel (obfuscated g3.d_2): the retained holder
// kept in the activity's view-model store; c carries the saved-state creation extras.
package g3;

import androidx.lifecycle.ViewModel;

public class d_2 extends ViewModel {
    public final app.ble.connect.ComponentManager c;

    public d_2(app.ble.connect.ComponentManager c) {
        this.c = c;
    }
}
