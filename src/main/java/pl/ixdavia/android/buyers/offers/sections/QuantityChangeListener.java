/*
 * When the title is tapped, asks the host to show quantity information for this offer, using the
 * quantity type from the details captured at binding.
 */
package pl.ixdavia.android.buyers.offers.sections;

import pl.ixdavia.api.model.OfferDetails;

final class QuantityChangeListener implements TitleAndPriceActionListener {
    final OfferSectionsController controller;
    final OfferDetails details;

    QuantityChangeListener(OfferSectionsController controller, OfferDetails details) {
        this.controller = controller;
        this.details = details;
    }

    @Override
    public final void onTitleClick() {
        controller.callbacks.showQuantityInfo(details.getId(), details.getQuantities().getType());
    }
}
