/*
 * Runnable that, when run, starts the fadeOutAnimation held by its ListingPositionView on that
 * same view, so the fade can be queued and run later.
 */
package pl.ixdavia.android.buyers.listings;

final class ListingAnimationStarter implements Runnable {

    final ListingPositionView view;

    ListingAnimationStarter(ListingPositionView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.startAnimation(view.fadeOutAnimation);
    }

}
