/*
 * Posted to the scroll view to set its vertical scroll back to a saved offset, keeping the current
 * horizontal offset.
 */
package pl.ixdavia.android.buyers.offers.shipment;

final class ScrollRestorer implements Runnable {

    final ShipmentFragment fragment;
    final int scrollY;

    ScrollRestorer(ShipmentFragment fragment, int scrollY) {
        this.fragment = fragment;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        fragment.scrollView.scrollTo(fragment.scrollView.getScrollX(), scrollY);
    }
}
