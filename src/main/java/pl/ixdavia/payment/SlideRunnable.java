/*
 * One slideshow tick: advances currentStep, shows that index modulo the thumbnail count with
 * animation, and schedules the next tick. With 3 thumbnails, step 2 becomes 3 and shows page 0.
 */
package pl.ixdavia.payment;

final class SlideRunnable
implements Runnable {
    final PaymentResultFragment fragment;

    SlideRunnable(PaymentResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        this.fragment.thumbnailsPager.setCurrentItem(++this.fragment.currentStep % this.fragment.thumbnailUrls.length, true);
        this.fragment.scheduleSlide();
    }
}
