/*
 * Animation callback used when a cost panel expands. On end it posts a scroll-to-bottom task to
 * the presenter's scroll view; start and repeat are ignored.
 */
package pl.ixdavia.payment;

import android.view.animation.Animation;

final class ScrollOnAnimationEndListener implements Animation.AnimationListener {
    
    final ShipmentMethodsPresenter presenter;
    
    ScrollOnAnimationEndListener(ShipmentMethodsPresenter presenter) {
        this.presenter = presenter;
    }
    
    /**
     * Snaps to the bottom of {@link android.widget.ScrollView} after animation.
     */
    @Override
    public void onAnimationEnd(final Animation animation) {
        // Posting defers the scroll to the view's message queue, so it runs after the current
        // callback returns.
        presenter.scrollView.post(new ScrollToBottomRunnable(this));
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {}
    
    @Override
    public void onAnimationStart(final Animation animation) {}
}
