/*
 * Routes the three badge taps of an offer to the host callbacks, using the offer details captured
 * when OfferSectionsController.bindDetails created this forwarder.
 */
package pl.ixdavia.android.buyers.offers.sections;

import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.api.model.OfferDetails;

final class BadgesClickForwarder implements BadgesListener {

    final OfferSectionsController controller;
    final OfferDetails details;

    BadgesClickForwarder(OfferSectionsController controller, OfferDetails details) {
        this.controller = controller;
        this.details = details;
    }

    @Override
    public final void onFirstBadgeClick() {
        // Sends the offer id with its shipments, location and payments; the third badge below
        // makes exactly the same call.
        controller.callbacks.openShipmentInfo(details.getId(), details.getShipments(), details.getLocation(), details.getPayments());
    }

    @Override
    public final void onSecondBadgeClick() {
        controller.callbacks.openSellerComments(details.getId(), details.getSeller(), CommentType.POSITIVE);
    }

    @Override
    public final void onThirdBadgeClick() {
        controller.callbacks.openShipmentInfo(details.getId(), details.getShipments(), details.getLocation(), details.getPayments());
    }
}
