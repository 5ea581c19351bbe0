/*
 * On each page selection, finds the chart page at that position and calls onLoadStart, then
 * onLoadFinish on it. Scroll callbacks do nothing.
 */
package app.chart;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import belvafen.sdprog.views.DeactivatedViewPager;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Called when a page is selected: reloads the data of the selected chart page.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final BatteryFragment fragment;

    public PageChangeListener(BatteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageSelected(int position) {
        try {
            // No binding, no pager, an adapter other than ChartPagerAdapter, or a position outside
            // the list gives a null page. So does a null padding slot. In each case nothing
            // happens. The local fragment hides the field from here on.
            DeactivatedViewPager chartViewPager = fragment.binding != null ? (DeactivatedViewPager) fragment.binding.target : null;
            PagerAdapter pagerAdapter = chartViewPager != null ? chartViewPager.getAdapter() : null;
            ChartPagerAdapter chartPagerAdapter = pagerAdapter instanceof ChartPagerAdapter ? (ChartPagerAdapter) pagerAdapter : null;
            ArrayList<ChartFragment> fragments = chartPagerAdapter != null ? chartPagerAdapter.fragments : null;
            ChartFragment fragment = fragments != null ? CollectionsKt.getOrNull(fragments, position) : null;

            if (fragment != null) fragment.onLoadStart();
            if (fragment != null) fragment.onLoadFinish();
        } catch (Exception e) {
            // A page's failure is printed and swallowed, so the pager keeps working.
            e.printStackTrace();
        }
    }
}
