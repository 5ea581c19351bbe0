// Stand-in for androidx.recyclerview.widget.RecyclerView.State under its obfuscated name x0.Z
// (wraps the real state).
package x0;

import androidx.recyclerview.widget.RecyclerView;

public final class Z {
    public final RecyclerView.State state;

    public Z(RecyclerView.State state) {
        this.state = state;
    }
}
