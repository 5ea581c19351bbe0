// Stand-in for androidx.recyclerview.widget.DiffUtil.DiffResult under its obfuscated name x0.k_2:
// a(adapter) is dispatchUpdatesTo.
package x0;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

public final class k_2 {
    public final DiffUtil.DiffResult result;

    public k_2(DiffUtil.DiffResult result) {
        this.result = result;
    }

    public void a(RecyclerView.Adapter<?> adapter) {
        result.dispatchUpdatesTo(adapter);
    }
}
