/*
 * Supplies the pages of TabbedDetailsFragment's pager: page 0 shows primaryDetails in a
 * DetailsInfoFragment, and page 1, present only while secondaryDetails is non-null, hands
 * secondaryDetails to an ItemListFragment. Each getItem call builds a new fragment that reads the
 * owner's fields at that moment.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;
import fragment.FragmentBase;
import androidx.fragment.app.FragmentManager;
import fragment.PagerAdapterBase;

public final class DetailsPagerAdapter extends PagerAdapterBase {
    public final TabbedDetailsFragment fragment;
    public final String[] titles;

    public DetailsPagerAdapter(TabbedDetailsFragment tabbedDetailsFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = tabbedDetailsFragment;
        Intrinsics.checkNotNull(fragmentManager);
        this.titles = new String[]{tabbedDetailsFragment.getString(R.string.tabDetails), tabbedDetailsFragment.getString(R.string.tabPossibleCauses)};
    }

    @Override
    public int getCount() {
        // With secondaryDetails null, only page 0 exists.
        return this.fragment.secondaryDetails != null ? 2 : 1;
    }

    @Override
    public void destroyItem(FragmentBase obj) {
        // Only checks the argument; no fragment is removed here.
        Intrinsics.checkNotNullParameter(obj, "object");
    }

    @Override
    public String getPageTitle(int position) {
        // titles has two entries, so any position other than 0 or 1 throws
        // ArrayIndexOutOfBoundsException.
        String str = this.titles[position];
        Intrinsics.checkNotNullExpressionValue(str, "get(...)");
        return str;
    }

    @Override
    public FragmentBase getItem(int position) {
        if (position == 0) {
            TabbedDetailsFragment tabbedDetailsFragment = this.fragment;
            DetailsInfoFragment detailsInfoFragment = new DetailsInfoFragment();
            detailsInfoFragment.details = tabbedDetailsFragment.primaryDetails;
            return detailsInfoFragment;
        }
        TabbedDetailsFragment tabbedDetailsFragment2 = this.fragment;
        ItemListFragment itemListFragment = new ItemListFragment();
        itemListFragment.listState = tabbedDetailsFragment2.secondaryDetails;
        return itemListFragment;
    }
}
