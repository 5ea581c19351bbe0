package app.chart;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import androidx.fragment.app.FragmentManager;
import belvafen.sdprog.R;

/**
 * Pager adapter for the battery screen tabs.
 */
public final class ChartPagerAdapter extends j0.Y_2 {

	/**
	 * The four titles fix the page count. getItem must create pages in this same order.
	 */
	public final String[] titles;

    /**
     * Filled by getItem and indexed by page position. PageChangeListener reads it and
     * BatteryFragment clears it.
     */
    public final ArrayList<ChartFragment> fragments;

	public ChartPagerAdapter(BatteryFragment fragment, FragmentManager fm) {
		super(fm);
        titles = new String[]{
                fragment.getString(R.string.tab_fragment_power_label),
                fragment.getString(R.string.tab_fragment_voltage_label),
                fragment.getString(R.string.tab_fragment_idle_label),
                fragment.getString(R.string.tab_fragment_rev_label)};

        this.fragments = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return titles.length;
	}

    /**
     * @param position - Position of the fragment whose title should be returned.
     * @return title
     */
	@Override
	public String getPageTitle(int position) {
		return titles[position];
	}

    /**
     * Return the Fragment associated with a specified position.
     *
     * @param position page position
     * @return channel fragment
     */
	@Override
	public Fragment getItem(int position) {
        ChartFragment fragment;
		switch (position) {
			case 0:
                fragment = new GaugeFragment();
				break;
			case 1:
                fragment = new VoltageFragment();
				break;
            case 2:
                fragment = new IdleTestFragment();
                break;
			case 3:
                fragment = new RevTestFragment();
				break;
            // An out-of-range position falls back to the gauge page.
            default:
                fragment = new GaugeFragment();
                break;
		}
        // The list is padded up to position, and the entry at position is replaced, so a
        // second call for an existing position leaves later entries in place.
        while (fragments.size() <= position) fragments.add(null);
        fragments.set(position, fragment);
        return fragment;
	}

    @Override
    public void d(@NonNull Fragment fragment) {
        // intentionally empty
    }

}
