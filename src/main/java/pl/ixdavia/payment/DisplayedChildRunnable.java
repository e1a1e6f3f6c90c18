/*
 * Runnable that switches the fragment's page animator to a given child. It is posted to the root
 * view, so the switch happens later on the UI thread's message queue.
 */
package pl.ixdavia.payment;

import pl.ixdavia.android.buyers.common.ui.animation.TransitionDirection;

final class DisplayedChildRunnable implements Runnable {
    private final PaymentFragment paymentFragment;
    private final int position;

    DisplayedChildRunnable(PaymentFragment paymentFragment, int position) {
        this.paymentFragment = paymentFragment;
        this.position = position;
    }

    @Override
    public void run() {
        // Nothing happens when the fragment holds no animator.
        if (paymentFragment.emptyViewAnimator != null) {
            // Page 0, shown while a form loads, uses a forward transition. Every other page uses
            // the animator's plain switch.
            if (position == 0) {
                paymentFragment.emptyViewAnimator.setDisplayedChildWithType(position, TransitionDirection.FORWARD);
            } else {
                paymentFragment.emptyViewAnimator.setDisplayedChild(position);
            }
        }
    }
}
