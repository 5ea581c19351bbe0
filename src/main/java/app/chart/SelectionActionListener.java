/*
 * Changes the owner's ItemSelectionState on a click; mode chooses how. Mode 0 adds the pending
 * pids to selectedPids, and mode 1 removes them. Both then recompute each item's isActive, empty
 * pendingPids, de-duplicate selectedPids and refresh. Mode 2 only refreshes. Any other mode marks
 * every item selected and puts its pid into pendingPids before commit. With no adapter, no mode
 * does anything.
 */
package app.chart;

import android.view.View;

import java.util.ArrayList;

import app.adapters.ItemSelectionState;
import app.model.OBDParameter;
import kotlin.collections.CollectionsKt;

/**
 * Click actions of the parameter selection list.
 */
public final class SelectionActionListener implements View.OnClickListener {

    public final int mode;
    public final ParametersFragment owner;

    public SelectionActionListener(ParametersFragment native_, int id) {
        this.mode = id;
        this.owner = native_;
    }

    @Override
    public void onClick(View it) {
        switch (this.mode){
            case 0: {
                ParametersFragment owner = this.owner;
                ItemSelectionState adapter = owner.adapter;
                if (adapter != null) {

                    for (String element: adapter.pendingPids) {
                        // A pid can be added twice here. The distinct step below removes the
                        // duplicate.
                        adapter.selectedPids.add(element);
                    }

                    for (OBDParameter item: adapter.items) {
                        // Membership is unchanged by the later distinct step, so isActive can be
                        // set before it.
                        item.isActive = CollectionsKt.contains(adapter.selectedPids, item.pid);
                    }

                    adapter.pendingPids.clear();
                    adapter.selectedPids = (ArrayList<String>) CollectionsKt.toMutableList(CollectionsKt.distinct(adapter.selectedPids));
                    adapter.refresh();
                }
                break;
            }


            case 1: {
                ParametersFragment owner = this.owner;
                ItemSelectionState adapter = owner.adapter;
                if (adapter != null) {

                    for (String element: adapter.pendingPids) {
                        // ArrayList.remove drops only the first match. A pid listed twice in
                        // selectedPids stays selected.
                        adapter.selectedPids.remove(element);
                    }

                    for (OBDParameter param: adapter.items) {
                        param.isActive = CollectionsKt.contains(adapter.selectedPids, param.pid);
                    }

                    adapter.pendingPids.clear();
                    // distinct keeps the first occurrence of each pid, in the existing order.
                    adapter.selectedPids = (ArrayList<String>) CollectionsKt.toMutableList(CollectionsKt.distinct(adapter.selectedPids));
                    adapter.refresh();
                }
                break;
            }


            case 2: {
                ParametersFragment owner = this.owner;
                ItemSelectionState adapter = owner.adapter;
                if (adapter != null) {
                    adapter.refresh();
                }
                break;
            }


            default: {
                ParametersFragment owner = this.owner;
                ItemSelectionState adapter = owner.adapter;
                if (adapter != null) {

                    for (OBDParameter param: adapter.items) {
                        // Every item is marked selected. A null pid is pended as "".
                        param.selected = true;
                        ArrayList<String> pend = adapter.pendingPids;
                        String string = param.pid;
                        if (string == null) {
                            string = "";
                        }
                        pend.add(string);
                        // Removing duplicates after each add keeps pendingPids duplicate-free
                        // through the loop.
                        adapter.pendingPids = (ArrayList<String>) CollectionsKt.toMutableList(CollectionsKt.distinct(adapter.pendingPids));
                    }

                    adapter.commit();
                }
                break;
            }
        }
    }
}
