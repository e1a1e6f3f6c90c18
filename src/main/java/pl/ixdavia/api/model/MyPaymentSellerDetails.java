/*
 * Extends the seller data with checkout details: the message to the seller, a total cost,
 * surcharge labels, a sent-by-seller flag, on-site pickup data and the chosen shipment. Each of
 * equals, hashCode and toString covers these fields and also delegates to the superclass, so the
 * inherited id, name, offers and shipment cost take part too.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class MyPaymentSellerDetails extends MyPaymentSeller {

    private String messageToSeller;

    private double totalCost;

    private List<String> surcharges;

    private boolean sentBySeller;

    private OnSitePickup onSitePickup;

    private MyPaymentShipment shipment;

    public String getMessageToSeller() {
        return messageToSeller;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public List<String> getSurcharges() {
        return surcharges;
    }

    public boolean isSentBySeller() {
        return sentBySeller;
    }

    public OnSitePickup getOnSitePickup() {
        return onSitePickup;
    }

    public MyPaymentShipment getShipment() {
        return shipment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            MyPaymentSellerDetails that = (MyPaymentSellerDetails) o;

            // super.equals repeats the class check, which passes here because both sides already
            // share a class. A difference in any inherited field makes the whole result false.
            return super.equals(o)
                    && ModelHelper.equal(this.messageToSeller, that.messageToSeller)
                    && ModelHelper.equal(this.totalCost, that.totalCost)
                    && ModelHelper.equal(this.surcharges, that.surcharges)
                    && ModelHelper.equal(this.sentBySeller, that.sentBySeller)
                    && ModelHelper.equal(this.onSitePickup, that.onSitePickup)
                    && ModelHelper.equal(this.shipment, that.shipment);
        }
    }

    @Override
    public int hashCode() {
        // The superclass hash is folded in as one more element, so equal objects still hash alike
        // as long as the superclass keeps its own hashCode consistent with its equals.
        return Arrays.hashCode(new Object[] {
                super.hashCode(), messageToSeller, totalCost, surcharges,
                sentBySeller, onSitePickup, shipment });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("messageToSeller", messageToSeller)
                .addDouble("totalCost", totalCost)
                .add("surcharges", surcharges)
                .addBoolean("sentBySeller", sentBySeller)
                .add("onSitePickup", onSitePickup)
                .add("shipment", shipment)
                .addValue(super.toString())
                .toString();
    }
}
