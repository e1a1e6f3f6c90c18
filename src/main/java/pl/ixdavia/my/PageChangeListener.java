/*
 * Reports each selected ViewPager page to MyAllegroTracker by its position; scroll callbacks are
 * ignored.
 */
package pl.ixdavia.my;

import android.support.v4.view.ViewPager;

import pl.ixdavia.my.tracking.MyAllegroTracker;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public final void onPageScrolled(final int position, final float positionOffset,
            final int positionOffsetPixels) {
        // nothing
    }

    @Override
    public final void onPageSelected(final int position) {
        // The raw pager index is passed on, so the tracked screen depends on the order of the
        // pages in the pager.
        MyAllegroTracker.trackScreenByIndex(position);
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        // nothing
    }
}
