/*
 * Holds one seller entry of PayInput: a seller id, offer ids, a PayShipment and a message, set
 * together by the four-argument constructor.
 */
package pl.ixdavia.api.input;

public class PaySeller {

    private String id;
    private String message;
    private String[] offerIds;
    private PayShipment shipment;

    public PaySeller() {
    }

    /**
     * Argument order is id, offerIds, shipment, message; the no-argument constructor leaves all of
     * them null, with no setters.
     */
    public PaySeller(String id, String[] offerIds, PayShipment shipment, String message) {
        this.id = id;
        this.offerIds = offerIds;
        this.shipment = shipment;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String[] getOfferIds() {
        return offerIds;
    }

    public PayShipment getShipment() {
        return shipment;
    }

}
