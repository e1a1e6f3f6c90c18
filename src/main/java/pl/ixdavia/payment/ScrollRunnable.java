/*
 * Posted to the result screen's scroll view; 130 is View.FOCUS_DOWN, the direction fullScroll
 * takes.
 */
package pl.ixdavia.payment;

import android.widget.ScrollView;

final class ScrollRunnable
implements Runnable {
    final PaymentResultFragment fragment;
    final ScrollView scrollView;

    ScrollRunnable(PaymentResultFragment fragment, ScrollView scrollView) {
        this.fragment = fragment;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        // scroll down to the bottom
        this.scrollView.fullScroll(130);
    }
}
