/*
 * Routes a list-row click to a handler chosen by actionId. For kinds 2 to 4, and for any other
 * value, primary is a CarMakerAdapter and secondary is a holder of a fixed type. The item at that
 * holder's position is looked up and passed to the adapter's callback. Kind 1 works on an
 * ItemSelectionState of OBDParameter rows. In multi-select it toggles a row's selection and pid
 * and reports the change. In single-select it forwards active rows to a click listener. The casts
 * throw ClassCastException when primary or secondary do not match the actionId's expected types.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import binding.LogFormHolder;

import app.adapters.ItemSelectionState;
import app.adapters.ItemViewHolder;

import app.model.OBDParameter;

import belvafen.sdprog.activities.LogActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import helpers.ActivityUiUtils;

import lists.ActionItemHolder;
import app.adapters.CarMakerAdapter;
import lists.CheckableItemHolder;
import lists.ExpandableItemHolder;
import lists.SwipeItemHolder;

/**
 * The row-click kinds (1-5) of MultiActionClickListener, moved apart unchanged: they serve list
 * adapters (lists.* holders, a CarMakerAdapter with a callback, an ItemSelectionState with selectedIds)
 * that this version does not have; its adapters handle their row clicks themselves.
 */
public final class MultiActionClickListenerListKinds implements View.OnClickListener {
    /**
     * Cases 1 to 4 are explicit; every other value, 5 included, goes to the default branch, which
     * expects an ActionItemHolder.
     */
    public final int actionId;
    public final Object primary;
    public final Object secondary;

    /**
     * The arguments come in the order primary, actionId, secondary, not in the order the fields
     * are declared.
     */
    public MultiActionClickListenerListKinds(final Object primary, final int actionId, final Object secondary) {
        this.actionId = actionId;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        Object secondaryVal = secondary;
        Object primaryVal = primary;

        switch (actionId) {
            // CollectionsKt.getOrNull returns null for a negative position or one past the end. So
            // a click on a row whose position is no longer known passes null to onItemSelected
            // rather than throwing.
            default:
                CarMakerAdapter callbackFour = (CarMakerAdapter) primaryVal;
                // checkNotNullParameter throws at once if the adapter is null, before any item
                // lookup.
                Intrinsics.checkNotNullParameter(callbackFour, "this$0");
                ActionItemHolder holder5 = (ActionItemHolder) secondaryVal;
                Intrinsics.checkNotNullParameter(holder5, "this$1");
                ArrayList items5 = callbackFour.items;
                int idx5 = holder5.getPosition();
                Object listItem = CollectionsKt.getOrNull(items5, idx5);
                callbackFour.callback.onItemSelected(listItem);
                break;

            // Same lookup as the default branch; only the holder's type differs
            // (ExpandableItemHolder here, SwipeItemHolder and CheckableItemHolder below).
            case 4:
                CarMakerAdapter callbackThree = (CarMakerAdapter) primaryVal;
                Intrinsics.checkNotNullParameter(callbackThree, "this$0");
                ExpandableItemHolder holder4 = (ExpandableItemHolder) secondaryVal;
                Intrinsics.checkNotNullParameter(holder4, "this$1");
                ArrayList items4 = callbackThree.items;
                int idx4 = holder4.getPosition();
                Object listItem4 = CollectionsKt.getOrNull(items4, idx4);
                callbackThree.callback.onItemSelected(listItem4);
                break;

            case 3:
                CarMakerAdapter callbackTwo = (CarMakerAdapter) primaryVal;
                Intrinsics.checkNotNullParameter(callbackTwo, "this$0");
                SwipeItemHolder holder3 = (SwipeItemHolder) secondaryVal;
                Intrinsics.checkNotNullParameter(holder3, "this$1");
                ArrayList items3 = callbackTwo.items;
                int idx3 = holder3.getPosition();
                Object listItem3 = CollectionsKt.getOrNull(items3, idx3);
                callbackTwo.callback.onItemSelected(listItem3);
                break;

            case 2:
                CarMakerAdapter callbackOne = (CarMakerAdapter) primaryVal;
                Intrinsics.checkNotNullParameter(callbackOne, "this$0");
                CheckableItemHolder holder2 = (CheckableItemHolder) secondaryVal;
                Intrinsics.checkNotNullParameter(holder2, "this$1");
                ArrayList items2 = callbackOne.items;
                int idx2 = holder2.getPosition();
                Object listItem2 = CollectionsKt.getOrNull(items2, idx2);
                callbackOne.callback.onItemSelected(listItem2);
                break;

            case 1:
                ItemSelectionState selectionState = (ItemSelectionState) primaryVal;
                Intrinsics.checkNotNullParameter(selectionState, "this$0");
                ItemViewHolder itemHolder = (ItemViewHolder) secondaryVal;
                Intrinsics.checkNotNullParameter(itemHolder, "this$1");

                boolean multiSelect = selectionState.multiSelect;
                ArrayList itemsList = selectionState.items;

                // multiSelect is read at click time, so switching mode on the state changes how
                // the next click is handled.
                if (multiSelect) {
                    int itemIdx = itemHolder.getPosition();
                    OBDParameter obdParam = (OBDParameter) CollectionsKt.getOrNull(itemsList, itemIdx);
                    if (obdParam != null) {
                        // Toggle selection state
                        obdParam.selected ^= true;

                        // Check if already selected
                        ArrayList selected = selectionState.selectedIds;
                        // A null pid is stored as "", so all rows without a pid share the single
                        // "" entry in selectedIds.
                        String pid = obdParam.pid == null ? "" : obdParam.pid;
                        boolean alreadySelected = CollectionsKt.contains(selected, pid);

                        // Whether to remove or add depends on membership in selectedIds, not on
                        // the selected flag just flipped. The two stay in step only if they agree
                        // before the click. For example, selected false with pid "010C" absent:
                        // the flag becomes true and "010C" is added.
                        if (alreadySelected) {
                            // Remove from selected list
                            Collection mutableList = TypeIntrinsics.asMutableCollection(selectionState.selectedIds);
                            String removePid = pid;
                            mutableList.remove(removePid);
                        } else {
                            // Add to selected list
                            ArrayList selectedList = selectionState.selectedIds;
                            String addPid = obdParam.pid;
                            if (addPid == null) {
                                addPid = "";
                            }
                            selectedList.add(addPid);
                        }

                        // notifyItemRangeChanged with a count of 1 redraws only the clicked row.
                        int adapterPos = itemHolder.getPosition();
                        selectionState.adapter.notifyItemRangeChanged(adapterPos, 1, null);
                    }

                    // Get current selection state and items
                    Boolean allSelected = Boolean.TRUE;
                    // The listener always gets TRUE and selectionState.selectedItems, a different
                    // field from the selectedIds list edited above. This call runs even when the
                    // row lookup gave null and nothing was toggled.
                    List selectedItems = selectionState.selectedItems;

                    // Notify listener about selection change
                    selectionState.listener.onSelectionChanged(allSelected, selectedItems);

                } else {
                    // Single select mode
                    int clickedIdx = itemHolder.getPosition();
                    OBDParameter clickedItem = (OBDParameter) CollectionsKt.getOrNull(itemsList, clickedIdx);
                    // Null rows and rows whose active flag is false are ignored; only an active
                    // parameter reaches onItemClick.
                    if (clickedItem != null && clickedItem.active) {
                        selectionState.clickListener.onItemClick(clickedItem);
                    }
                }
                // Leaves the switch; kind 1 has no fall-through into the other branches.
                break;

        }
    }
}
