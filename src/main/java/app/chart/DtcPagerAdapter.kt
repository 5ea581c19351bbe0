/*
 * Supplies three pages, one for each of the owner's primaryItems, secondaryItems and tertiaryItems
 * lists. i builds a ListPageFragment that carries that list and its position in its arguments. e
 * labels each page with its title and the current size of the list.
 */
package app.chart

import android.os.Bundle
import app.model.DtcCode as DTCCode
import belvafen.sdprog.R
import j0.S_2
import j0.Y_2
import j0.z_2

class DtcPagerAdapter(
    val owner: TabbedListFragment,
    fm: S_2
) : Y_2(fm) {

    val titles = arrayOf(
        owner.o(R.string.dtc_scan),
        owner.o(R.string.history_enable_title),
        owner.o(R.string.abs_history_enable_title)
    )

    /**
     * The page count is fixed at 3, matching the three lists and the three titles.
     */
    override fun c(): Int = 3

    /**
     * position must be 0..2; a list that is not an ArrayList (the empty start value) is passed as null.
     */
    override fun i(position: Int): z_2 {
        // Any position outside 0..2 gets a null list.
        val list = when (position) {
            0 -> owner.primaryItems
            1 -> owner.secondaryItems
            2 -> owner.tertiaryItems
            else -> null
        }
        val frag = TabbedListFragment.ListPageFragment()
        val args = Bundle()
        args.putSerializable("codes", list as? ArrayList<DTCCode>)
        args.putInt("position", position)
        frag.T(args)
        return frag
    }

    override fun e(position: Int): String {
        // titles has three entries, so a position above 2 throws here before the count's else
        // branch is reached; for example, position 1 with 4 items reads "title (4)".
        val title = titles[position]
        val count = when (position) {
            0 -> owner.primaryItems.size
            1 -> owner.secondaryItems.size
            2 -> owner.tertiaryItems.size
            else -> 0
        }
        return "$title ($count)"
    }

    override fun d(`object`: z_2) {
        // NOP
    }
}
