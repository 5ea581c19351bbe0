/*
 * RecyclerView item decoration that gives every item the same fixed offsets on each side.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import x0.K_2;
import x0.Z;

public final class ItemSpacingDecoration extends K_2 {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    /**
     * The values go into the rect unchanged; none are scaled or checked, so negative values pass
     * through as well.
     */
    public ItemSpacingDecoration(final int left, final int top, final int right, final int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final void a(final Rect rect, final View view, final RecyclerView recyclerView, final Z state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The same offsets apply whatever the item's position or the state, first and last items
        // included.
        rect.set(this.left, this.top, this.right, this.bottom);
    }
}
