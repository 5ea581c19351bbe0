// Stand-in for androidx.activity.ComponentActivity under its obfuscated name b.n_2, as a type: the
// activity as view-model store owner (g.j_2 implements it).
package b;

import androidx.lifecycle.ViewModelStoreOwner;

public interface n_2 extends ViewModelStoreOwner {
}
