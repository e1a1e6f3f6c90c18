/*
 * Runnable posted by SellerPolicyFragment that restores a saved vertical scroll offset.
 */
package pl.ixdavia.android.buyers.offers.policy;

final class ScrollRestoreRunnable implements Runnable {

    final int scrollY;

    final SellerPolicyFragment fragment;

    ScrollRestoreRunnable(SellerPolicyFragment fragment, int scrollY) {
        this.fragment = fragment;
        this.scrollY = scrollY;
    }

    @Override
    public void run() {
        // Keeps the current horizontal offset and reads scrollView when it runs, not when it was
        // posted.
        fragment.scrollView.scrollTo(fragment.scrollView.getScrollX(), scrollY);
    }
}
