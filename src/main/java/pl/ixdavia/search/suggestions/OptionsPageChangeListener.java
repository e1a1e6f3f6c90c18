/*
 * Passes each newly selected page index of the options pager to the activity so it can move its
 * position indicator.
 */
package pl.ixdavia.search.suggestions;

import android.support.v4.view.ViewPager;

/**
 * The page dots follow the options pager.
 */
final class OptionsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final AllegroSearchActivity activity;

    OptionsPageChangeListener(AllegroSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updatePositionIndicator(position);
    }
}
