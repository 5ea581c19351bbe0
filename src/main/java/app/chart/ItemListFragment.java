/*
 * Lists a DtcCode's freeze-frame parameters in a vertical RecyclerView. A inflates the layout and
 * stores the binding. K builds an adapter, fills it through a diff from listState's parameters and
 * attaches it to the list. C drops the binding. listState must be assigned before K runs, or the
 * list falls back to n4.r_2.p.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ItemSelectionState;
import app.adapters.ParamDiffCallback;
import app.databinding.ItemListBinding;
import app.model.DtcCode;
import app.model.OBDParameter;
import belvafen.sdprog.R;
import belvafen.sdprog.ui.ParamRowAction;
import belvafen.sdprog.ui.ParamRowCallback;

import java.util.ArrayList;
import java.util.List;

public final class ItemListFragment extends j0.z_2 {
    public ItemListBinding binding;
    /**
     * Source of the rows, read only in K, so assigning it afterwards does not refresh the list.
     */
    public DtcCode listState;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = k().inflate(R.layout.freeze_frame_list, container, false);
        
        RecyclerView recyclerParams = (RecyclerView) e5.d_2.q(rootView, R.id.recyclerParams);
        if (recyclerParams == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recyclerParams);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        
        this.binding = new ItemListBinding((LinearLayout) rootView, recyclerParams);
        LinearLayout fragmentRoot = (LinearLayout) rootView;
        Intrinsics.checkNotNullExpressionValue(fragmentRoot, "getRoot(...)");
        return fragmentRoot;
    }

    @Override
    public final void C() {
        this.T = true;
        this.binding = null;
    }

    @Override
    public final void K(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        List paramsList;
        DtcCode state = this.listState;
        // A null state and a null parameter list both fall back to n4.r_2.p.
        if (state == null || (paramsList = state.freezesParameters) == null) {
            paramsList = n4.r_2.p;
        }

        // The adapter starts with its own new, empty selection list.
        ArrayList<OBDParameter> selectedParams = new ArrayList<>();
        
        ItemSelectionState adapter = new ItemSelectionState(
                selectedParams,
                new ParamRowAction(5),
                new ParamRowCallback(2)
        );

        adapter.fixedSelection = true;

        ArrayList<OBDParameter> adapterItems = adapter.items;
        // The diff is computed from the adapter's current items to paramsList before those items
        // are replaced. The order is therefore diff, clear, refill, and then dispatch the result
        // to the adapter.
        x0.k_2 diffResult = x0.o_2.c(new ParamDiffCallback(adapterItems, paramsList));
        adapterItems.clear();

        for (OBDParameter param : (List<OBDParameter>) paramsList) {
            // Rows are built from OBDParameter.copy$default of each source parameter, called with
            // true and false; an empty source list leaves the adapter empty.
            adapterItems.add(OBDParameter.copy$default(param, true, false, 28671));
        }

        // Dispatching after the refill reports the changes to an adapter that already holds its
        // new contents.
        diffResult.a(adapter);

        // The layout manager and adapter are attached only if A has set binding; otherwise the
        // adapter built above goes unused.
        ItemListBinding currentBinding = this.binding;
        if (currentBinding != null) {
            j();
            LinearLayoutManager layoutManager = new LinearLayoutManager(j()); // Vertical orientation
            RecyclerView recyclerView = currentBinding.recycler;
            
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }
    }
}
