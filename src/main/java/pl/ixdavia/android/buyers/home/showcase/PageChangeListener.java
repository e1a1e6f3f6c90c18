/*
 * Forwards page selection from the showcase pager to the dot indicator, so the highlighted dot
 * follows the current page; scroll progress and scroll-state changes are ignored.
 */
package pl.ixdavia.android.buyers.home.showcase;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ShowcasesView showcasesView;

    PageChangeListener(ShowcasesView showcasesView) {
        this.showcasesView = showcasesView;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public final void onPageSelected(int position) {
        // Fires for user swipes and for the page changes that AutoScrollTask makes through
        // setCurrentItem.
        showcasesView.dotIndicator.setSelectedDot(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        //do nothing
    }
}
