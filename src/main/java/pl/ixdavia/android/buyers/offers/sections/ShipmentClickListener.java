/*
 * Opens the shipment info for the bound offer when the shipment section is clicked, sending the
 * same id, shipments, location and payments that BadgesClickForwarder sends.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.view.View;

import pl.ixdavia.api.model.OfferDetails;

final class ShipmentClickListener implements View.OnClickListener {

    final OfferSectionsController controller;
    final OfferDetails details;

    ShipmentClickListener(OfferSectionsController controller, OfferDetails details) {
        this.controller = controller;
        this.details = details;
    }

    @Override
    public final void onClick(View v) {
        controller.callbacks.openShipmentInfo(details.getId(), details.getShipments(), details.getLocation(), details.getPayments());
    }
}
