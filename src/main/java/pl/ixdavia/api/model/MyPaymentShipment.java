/*
 * Describes a shipment choice for a payment: an id, a name and three flags for self pickup,
 * on-site pickup and electronic delivery. equals, hashCode and toString all use all five fields,
 * so the flags count toward equality along with the id and name.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class MyPaymentShipment {

    private String id;

    private String name;

    private boolean selfPickup;

    private boolean onSitePickup;

    private boolean electronic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelfPickup() {
        return selfPickup;
    }

    /**
     * Unlike isSelfPickup, this getter and electronic() carry no is prefix, so callers must use
     * these exact method names.
     */
    public boolean onSitePickup() {
        return onSitePickup;
    }

    public boolean electronic() {
        return electronic;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                MyPaymentShipment that = (MyPaymentShipment) o;

                return ModelHelper.equal(this.id, that.id)
                        && ModelHelper.equal(this.name, that.name)
                        && ModelHelper.equal(this.selfPickup, that.selfPickup)
                        && ModelHelper.equal(this.onSitePickup, that.onSitePickup)
                        && ModelHelper.equal(this.electronic, that.electronic);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each boolean is boxed into a Boolean before Arrays.hashCode combines the elements in
        // order.
        return Arrays.hashCode(new Object[] {
                id, name, selfPickup, onSitePickup, electronic });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .addBoolean("selfPickup", selfPickup)
                .addBoolean("onSitePickup", onSitePickup)
                .addBoolean("electronic", electronic)
                .toString();
    }
}
