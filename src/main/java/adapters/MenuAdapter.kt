/*
 * Feeds a list view from one of two sources chosen by the constructor: a MenuHost whose key store
 * supplies entries, or a fixed string array. In host mode the adapter caches where the store's
 * selected key sits. Count, item and row lookups refresh the store and shift positions past that
 * index. Array mode builds rows with a ViewHolder and picks icons from selectedPosition. In host
 * mode, notifyDataSetChanged recomputes the cached index before observers redraw.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.adapters.ViewHolder
import belvafen.sdprog.R

// Mode 0 lists the host's entries without the selected one; mode 1 lists fixed string items with icons.
class MenuAdapter : BaseAdapter {
    /**
     * Checked by every override; 0 means source is a MenuHost, and any other value means it is an
     * Array<String>.
     */
    val mode: Int
    /**
     * In mode 0 this is the index of the selected key in the store's entries, or -1 when there is
     * none. In mode 1 it is a caller-given value that only chooses the icon set.
     */
    var selectedPosition: Int
    val source: Any

    constructor(source: MenuHost) {
        mode = 0
        this.source = source
        selectedPosition = -1
        // Runs after source is assigned because it reads the host's store; it leaves -1 when no
        // entry matches.
        updateSelectedPosition()
    }

    constructor(selectedPosition: Int, source: Array<String>) {
        mode = 1
        this.selectedPosition = selectedPosition
        this.source = source
    }

    fun updateSelectedPosition() {
        // The cast only holds in mode 0, which is why notifyDataSetChanged skips this call in mode
        // 1.
        val store = (source as MenuHost).fetchKey
        val selectedKey = store.selectedKey
        if (selectedKey != null) {
            store.refresh()
            val entries = store.entries
            val size = entries.size
            for (index in 0 until size) {
                // Uses reference equality, so an equal but distinct object does not count; the
                // first match wins.
                if (entries[index] === selectedKey) {
                    selectedPosition = index
                    return
                }
            }
        }
        selectedPosition = -1
    }

    fun getEntry(position: Int): LoginContinuation {
        val source = this.source as MenuHost
        val i = position
        val store = source.fetchKey
        store.refresh()
        val entries = store.entries
        // Skips the hidden slot: with selectedPosition 2, positions 0 and 1 give entries 0 and 1,
        // and position 2 gives entry 3.
        return entries[if (selectedPosition < 0 || i < selectedPosition) i else i + 1]
    }

    override fun getCount(): Int {
        return when (mode) {
            0 -> {
                val source = this.source as MenuHost
                val store = source.fetchKey
                store.refresh()
                val size = store.entries.size
                // Reports one row fewer while a selection is hidden, matching the shift in
                // getEntry.
                if (selectedPosition < 0) size else size - 1
            }
            else -> (source as Array<String>).size
        }
    }

    override fun getItem(i: Int): Any? {
        return when (mode) {
            0 -> getEntry(i)
            else -> (source as Array<String>).getOrNull(i)
        }
    }

    override fun getItemId(i: Int): Long {
        return when (mode) {
            0 -> i.toLong()
            else -> 0L
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (mode) {
            0 -> {
                var view = convertView
                if (view == null) {
                    view = (source as MenuHost).inflater.inflate(R.layout.popup_menu_row, parent, false)
                }
                (view as EntryView).bind(getEntry(position))
                return view
            }
            else -> {
                val viewHolder: ViewHolder
                val view: View

                if (convertView == null) {
                    val inflate = LayoutInflater.from(parent.context).inflate(R.layout.drawer_row, parent, false)
                    viewHolder = ViewHolder()
                    viewHolder.label = inflate.findViewById(R.id.drawer_row_label)
                    viewHolder.icon = inflate.findViewById(R.id.drawer_row_icon)
                    inflate.tag = viewHolder
                    view = inflate
                } else {
                    // Assumes every recycled row came from the branch above and carries its
                    // ViewHolder tag.
                    viewHolder = convertView.tag as ViewHolder
                    view = convertView
                }
                val label = viewHolder.label
                if (label != null) {
                    label.text = (source as Array<String>)[position]
                }
                val icon = viewHolder.icon
                if (icon != null) {
                    val i = selectedPosition
                    // A selectedPosition of 0 selects the fourteen-row icon table, and any other
                    // value uses the five-row table. Both tables fall back to the home icon past
                    // their last row.
                    val imageResource = if (i == 0) {
                        when (position) {
                            0 -> R.drawable.ic_menu_home
                            1 -> R.drawable.ic_menu_row_1
                            2 -> R.drawable.ic_menu_add
                            3 -> R.drawable.ic_menu_row_3
                            4 -> R.drawable.ic_menu_row_4
                            5 -> R.drawable.ic_menu_row_5
                            6 -> R.drawable.ic_menu_row_6
                            7 -> R.drawable.ic_menu_row_7
                            8 -> R.drawable.ic_menu_row_8
                            9 -> R.drawable.ic_menu_row_9
                            10, 11 -> R.drawable.ic_menu_disconnect
                            12 -> R.drawable.ic_menu_logout
                            13 -> R.drawable.ic_menu_exit
                            else -> R.drawable.ic_menu_home
                        }
                    }
                    else if (position == 0) R.drawable.ic_menu_add else if (position == 1 || position == 2) R.drawable.ic_menu_disconnect else if (position == 3) R.drawable.ic_menu_logout else if (position == 4) R.drawable.ic_menu_exit else R.drawable.ic_menu_home
                    icon.setImageResource(imageResource)
                }
                return view
            }
        }
    }

    override fun notifyDataSetChanged() {
        when (mode) {
            0 -> {
                // Recomputes the index before super notifies, so redrawn counts and positions
                // agree with the refreshed store.
                updateSelectedPosition()
                super.notifyDataSetChanged()
            }
            else -> super.notifyDataSetChanged()
        }
    }

}
