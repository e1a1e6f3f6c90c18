/*
 * Posted after a successful watch; opens the offer list through the fragment's navigator and
 * activity.
 */
package pl.ixdavia.android.buyers.offers;

final class OfferReloadTask implements Runnable {

    final OfferFragment fragment;

    OfferReloadTask(final OfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.offerNavigator.openOfferList(fragment.activity);
    }
}
