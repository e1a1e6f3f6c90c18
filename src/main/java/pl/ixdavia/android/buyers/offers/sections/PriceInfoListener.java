/*
 * Reacts to the title section's countdown finishing by calling the host's onPriceInfoClicked; it
 * keeps no offer details.
 */
package pl.ixdavia.android.buyers.offers.sections;

final class PriceInfoListener implements CountdownFinishListener {

    final OfferSectionsController controller;

    PriceInfoListener(OfferSectionsController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCountdownFinished() {
        controller.callbacks.onPriceInfoClicked();
    }
}
