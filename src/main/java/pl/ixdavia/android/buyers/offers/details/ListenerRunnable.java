/*
 * Retry action for loader error dialogs; it checks for a listener only when it runs, then calls
 * onRetry.
 */
package pl.ixdavia.android.buyers.offers.details;

final class ListenerRunnable implements Runnable {

    final OfferDetailsLoader loader;

    ListenerRunnable(OfferDetailsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.hasListener()) {
            loader.listener.onRetry();
        }
    }
}
