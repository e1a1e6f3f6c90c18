package pl.ixdavia.android.buyers.listings.filters;

import android.view.animation.Animation;
import android.widget.ScrollView;

/**
 * Captures a filter view, animation, scroll view and target location so that
 * ExpandableFilterView.setScrollAnimationListener can be invoked later, when run, with exactly
 * these values.
 */
final class ExpandScrollRunnable implements Runnable {

    final ExpandableFilterView filterView;
    final Animation animation;
    final ScrollView scrollView;
    /**
     * The array reference is kept, so changes made to it before run are seen.
     */
    final int[] targetLocation;

    ExpandScrollRunnable(
            final ExpandableFilterView filterView,
            final Animation animation,
            final ScrollView scrollView,
            final int[] targetLocation) {

        this.filterView = filterView;
        this.animation = animation;
        this.scrollView = scrollView;
        this.targetLocation = targetLocation;
    }

    @Override
    public void run() {
        ExpandableFilterView.setScrollAnimationListener(filterView, animation, scrollView, targetLocation);
    }
}
