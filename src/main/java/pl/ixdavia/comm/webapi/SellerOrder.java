package pl.ixdavia.comm.webapi;

import pl.ixdavia.api.input.PayShipment;
import pl.ixdavia.api.input.PaySeller;

/**
 * What is ordered from one seller: the offers, the chosen shipment and the message to the seller.
 */
public class SellerOrder implements java.io.Serializable {
    private final String sellerId;
    private final String[] offerIds;
    private final ShipmentChoice shipment;
    private final String message;

    public SellerOrder(String sellerId, String[] offerIds, ShipmentChoice shipment, String message) {
        this.sellerId = sellerId;
        this.offerIds = offerIds;
        this.shipment = shipment;
        this.message = message;
    }

    /** The same order as the API's pay method takes it. */
    final PaySeller toPaySeller() {
        return new PaySeller(sellerId, offerIds, new PayShipment(shipment.getId(), shipment.getPrice()), message);
    }
}
