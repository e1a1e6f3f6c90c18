/*
 * Collects a seller's id, offer ids, shipment and message through chained with-methods. build then
 * hands all four to PaymentsInputBuilderFactory.createPaySeller in one call. build ignores the
 * *Set flags, so a field that was never set is passed as null. clone and but copy the builder
 * shallowly, so copies share the same offerIds array.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.PaymentsInputBuilderFactory;

public class PaySellerBuilder implements Cloneable {
    protected String id;
    protected String message;
    protected String[] offerIds;
    protected PayShipment shipment;
    protected boolean idSet = false;
    protected boolean shipmentSet = false;
    protected boolean offerIdsSet = false;
    protected boolean messageSet = false;
    /**
     * Chained calls return self so that a clone can point this field at itself.
     */
    protected PaySellerBuilder self = this;
    

    public PaySellerBuilder withId(String id) {
        this.id = id;
        this.idSet = true;
        return self;
    }
    
    public PaySellerBuilder withShipment(PayShipment shipment) {
        this.shipment = shipment;
        this.shipmentSet = true;
        return self;
    }
    
    public PaySellerBuilder withOfferIds(String[] offerIds) {
        this.offerIds = offerIds;
        this.offerIdsSet = true;
        return self;
    }
    
    public PaySellerBuilder withMessage(String message) {
        this.message = message;
        this.messageSet = true;
        return self;
    }
    

    @Override
    public Object clone() {
        try {
            PaySellerBuilder copy = (PaySellerBuilder) super.clone();
            // Points the copy's chain at the copy; otherwise with-calls on the copy would change
            // the original.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
    
    public PaySellerBuilder but() {
        return (PaySellerBuilder) clone();
    }
    
    public PaySeller build() {
        try {
            PaySeller paySeller = PaymentsInputBuilderFactory.createPaySeller(this.id, this.offerIds, this.shipment, this.message);
            return paySeller;
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new UndeclaredThrowableException(e);
        }
    }
    
}
