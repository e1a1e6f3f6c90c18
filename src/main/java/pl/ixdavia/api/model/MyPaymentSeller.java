/*
 * Holds one seller's part of a payment: an id, a name, the offers bought and the summed shipment
 * cost, exposed through getters only. Equality, hashing and the text form all cover the same four
 * fields, so two instances with equal field values compare equal and hash alike.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class MyPaymentSeller {

    private String id;

    private String name;

    private List<MyPaymentOffer> offers;

    private double totalShipmentsCost;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getTotalShipmentsCost() {
        return totalShipmentsCost;
    }

    public List<MyPaymentOffer> getOffers() {
        return offers;
    }

    @Override
    public boolean equals(Object o) {
        // A call on the same instance returns true at once. A null, or an instance of any other
        // class including a subclass, never compares equal, because the check uses getClass rather
        // than instanceof.
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                MyPaymentSeller that = (MyPaymentSeller) o;

                return ModelHelper.equal(this.id, that.id)
                        && ModelHelper.equal(this.name, that.name)
                        && ModelHelper.equal(this.totalShipmentsCost, that.totalShipmentsCost)
                        && ModelHelper.equal(this.offers, that.offers);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {
                id, name, totalShipmentsCost, offers });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .addDouble("totalShipmentsCost", totalShipmentsCost)
                .add("offers", offers)
                .toString();
    }
}
