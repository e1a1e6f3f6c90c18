/*
 * Turns an info click from the other-info section into a request to message the seller about this
 * offer, passing the clicked notification type through unchanged.
 */
package pl.ixdavia.android.buyers.offers.sections;

import pl.ixdavia.api.model.OfferDetails;

final class OtherInfoClickForwarder implements OtherInfoListener {

    final OfferSectionsController controller;
    final OfferDetails details;

    OtherInfoClickForwarder(OfferSectionsController controller, OfferDetails details) {
        this.controller = controller;
        this.details = details;
    }

    @Override
    public final void onInfoClick(String notificationType) {
        controller.callbacks.sendSellerMessage(details.getId(), notificationType);
    }
}
