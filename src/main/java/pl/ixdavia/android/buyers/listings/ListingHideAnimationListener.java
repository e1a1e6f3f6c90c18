/*
 * Animation listener that sets its ListingPositionView to View.GONE when an animation ends; start
 * and repeat events do nothing.
 */
package pl.ixdavia.android.buyers.listings;

import android.view.View;
import android.view.animation.Animation;

final class ListingHideAnimationListener implements Animation.AnimationListener {

    final ListingPositionView view;

    ListingHideAnimationListener(ListingPositionView view) {
        this.view = view;
    }

    // Package-level entry point for the owning view; the byte argument is unused
    ListingHideAnimationListener(ListingPositionView view, byte unused) {
        this(view);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, not INVISIBLE, so the view also stops taking part in layout once the animation is
        // over.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
