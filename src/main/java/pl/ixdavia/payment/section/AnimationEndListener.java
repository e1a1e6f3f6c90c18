/*
 * Listens to an animation and, when it ends, asks the seller section's callback to scroll to the
 * selected seller. SellerSection attaches it only to its animated collapse.
 */
package pl.ixdavia.payment.section;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {

    final SellerSection sellerSection;

    AnimationEndListener(SellerSection sellerSection) {
        this.sellerSection = sellerSection;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If the callback is null, the end event does nothing.
        if (sellerSection.sectionCallback != null) {
            sellerSection.sectionCallback.scrollToSelectedSeller();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
