/*
 * Animator listener made for one ListingItemSwipeLayout that turns the layout's current bottom
 * view visible when a slide starts and invisible when it ends. It looks up the bottom view at each
 * callback.
 */
package pl.ixdavia.android.buyers.listings.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ListingAnimationListener extends AnimatorListenerAdapter {

    final ListingItemSwipeLayout layout;

    ListingAnimationListener(ListingItemSwipeLayout layout) {
        this.layout = layout;
    }

    /**
     * getCurrentBottomView() is visible only while a slide animation runs and hidden at its end.
     */
    @Override
    public final void onAnimationStart(Animator animation) {
        layout.getCurrentBottomView().setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        layout.getCurrentBottomView().setVisibility(View.INVISIBLE);
    }
}
