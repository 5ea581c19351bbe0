// Stand-in for androidx.recyclerview.widget.RecyclerView.ItemDecoration under its obfuscated name
// x0.K_2: a(outRect, view, parent, state) is getItemOffsets.
package x0;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class K_2 extends RecyclerView.ItemDecoration {
    public void a(Rect outRect, View view, RecyclerView parent, Z state) {
        super.getItemOffsets(outRect, view, parent, state.state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        a(outRect, view, parent, new Z(state));
    }
}
