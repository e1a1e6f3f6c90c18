/*
 * Holds the filter view's keepExpanded flag true while an expand animation runs. When the
 * animation ends, it scrolls the scroll view by the vertical gap between its current on-screen
 * position and the saved target location.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.view.animation.Animation;
import android.widget.ScrollView;

final class ExpandAnimationListener implements Animation.AnimationListener {

    final ExpandableFilterView filterView;
    final ScrollView scrollView;
    final int[] targetLocation;

    ExpandAnimationListener(
            final ExpandableFilterView filterView,
            final ScrollView scrollView,
            final int[] targetLocation) {

        this.filterView = filterView;
        this.scrollView = scrollView;
        this.targetLocation = targetLocation;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        filterView.keepExpanded = true;
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        final int[] location = new int[2];
        scrollView.getLocationOnScreen(location);
        // Scrolls by the target y minus the current on-screen y; for example, a target of 400 and
        // a current position of 100 scroll by 300 pixels.
        scrollView.smoothScrollBy(0, targetLocation[1] - location[1]);
        filterView.keepExpanded = false;
    }
}
