/*
 * Keeps the fragment's currentStep equal to the selected page and restarts the three-second slide
 * timer whenever a page is selected.
 */
package pl.ixdavia.payment;

import android.support.v4.view.ViewPager;

final class PagePositionListener
extends ViewPager.SimpleOnPageChangeListener {
    final PaymentResultFragment fragment;

    PagePositionListener(PaymentResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.currentStep = position;
        fragment.scheduleSlide();
    }
}
