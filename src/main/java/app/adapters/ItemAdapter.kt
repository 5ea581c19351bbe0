/*
 * Supplies rows to an Android list from the list held in items, choosing by kind between two row
 * layouts: kind 0 shows DtcCode entries and any other kind shows Monitor entries. Rows are
 * recycled. getView inflates a layout only when no convertView is passed, and it stores a holder
 * of the child views in the view's tag. When a row is reused, it reads the holder back from the
 * tag. Callers assign items, and the list then calls getCount, getItem and getView.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.model.DtcCode
import app.model.Monitor
import belvafen.sdprog.R

class ItemAdapter(val kind: Int) : BaseAdapter() {
    /**
     * Elements have an unknown type and each branch casts them to DtcCode or Monitor when read, so
     * the contents must match kind.
     */
    var items: List<*>? = null
    override fun getCount(): Int = when (kind) {
        // With kind 0, a null list counts as zero rows.
        0 -> items?.size ?: 0
        else -> (items as ArrayList<*>).size
    }

    override fun getItem(position: Int): Any? = when (kind) {
        0 -> items?.getOrNull(position) as DtcCode?
        else -> (items as ArrayList<*>).getOrNull(position) as Monitor?
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = when (kind) {
        0 -> {
            val view: View
            val holder: DtcViewHolder
            if (convertView == null) {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_dtc, parent, false)
                holder = DtcViewHolder().apply {
                    code = view.findViewById(R.id.text_code)
                    name = view.findViewById(R.id.text_name)
                    details = view.findViewById(R.id.link_details)
                }
                // Keeping the holder in the tag lets a recycled row be rebound without calling
                // findViewById again.
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as DtcViewHolder
            }
            (items?.get(position) as DtcCode?)?.let { dtc ->
                holder.code?.text = dtc.code
                holder.name?.text = dtc.name
                // GONE rather than INVISIBLE, so a code without details takes no space for the
                // link.
                holder.details?.visibility = if (dtc.hasDetails()) View.VISIBLE else View.GONE
            }
            view
        }
        else -> {
            val view: View
            val holder: MonitorViewHolder
            if (convertView == null) {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_monitor, parent, false)
                holder = MonitorViewHolder().apply {
                    messageView = view.findViewById(R.id.message_view)
                    valueView = view.findViewById(R.id.text_name)
                    statusView = view.findViewById(R.id.text_status)
                    iconView = view.findViewById(R.id.image)
                }
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as MonitorViewHolder
            }
            val item = (items as ArrayList<*>)[position] as Monitor
            // A type of -1 or -2 marks a placeholder row rather than a real monitor. Only the
            // message view is shown, with the text for no monitors (-1) or for no monitor data
            // (-2).
            if (item.type == -1) {
                holder.messageView?.visibility = View.VISIBLE
                holder.valueView?.visibility = View.GONE
                holder.statusView?.visibility = View.GONE
                holder.iconView?.visibility = View.GONE
                holder.messageView?.setText(R.string.text_no_monitors)
            } else if (item.type == -2) {
                holder.messageView?.visibility = View.VISIBLE
                holder.valueView?.visibility = View.GONE
                holder.statusView?.visibility = View.GONE
                holder.iconView?.visibility = View.GONE
                holder.messageView?.setText(R.string.text_no_monitors_data)
            } else {
                // A recycled row may come from a placeholder row, so every visibility is set again
                // here as well as in the placeholder branches.
                holder.messageView?.visibility = View.GONE
                holder.valueView?.visibility = View.VISIBLE
                holder.statusView?.visibility = View.VISIBLE
                holder.iconView?.visibility = View.VISIBLE
                // The label is looked up through the icon view's context. Types 1 to 11 each map
                // to a string and any other value shows a dash; for example, type 4 gives
                // text_mon_catalyst and type 12 gives "-".
                holder.valueView?.text = holder.iconView?.context?.let { context ->
                when(item.type) {
                    1 -> context.getString(R.string.text_mon_misfire)
                    2 -> context.getString(R.string.text_mon_fuel)
                    3 -> context.getString(R.string.text_mon_comp)
                    4 -> context.getString(R.string.text_mon_catalyst)
                    5 -> context.getString(R.string.text_mon_oxygen)
                    6 -> context.getString(R.string.text_mon_oxygen_sensor)
                    7 -> context.getString(R.string.text_mon_evap)
                    8 -> context.getString(R.string.text_mon_cooler)
                    9 -> context.getString(R.string.text_mon_oxygen_heater)
                    10 -> context.getString(R.string.text_mon_sensor_heater)
                    11 -> context.getString(R.string.text_mon_ac)
                    else -> "-"
                }
                    }
                // status is the monitor's incomplete bit: a set one means not ready and gets the stop icon.
                if (item.status) {
                    holder.iconView?.setImageResource(R.drawable.ic_oval_stop)
                    holder.statusView?.setText(R.string.text_not_ready)
                } else {
                    holder.iconView?.setImageResource(R.drawable.ic_oval_go)
                    holder.statusView?.setText(R.string.text_ready)
                }
            }
            view
        }
    }
}
