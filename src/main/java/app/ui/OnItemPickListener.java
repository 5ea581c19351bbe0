/*
 * Callback for a picked list item, given its position and the item.
 */
package app.ui;

public interface OnItemPickListener {
    void onItemPicked(final int position, final Object item);
}
