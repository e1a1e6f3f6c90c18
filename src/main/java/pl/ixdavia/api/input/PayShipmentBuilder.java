/*
 * Builds a PayShipment from an id and a cost, passing both to
 * PaymentsInputBuilderFactory.createPayShipment; this builder has no setter for a delivery point
 * id. build records idSet and costSet but does not read them, so an unset id arrives as null and
 * an unset cost as 0.0.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.PaymentsInputBuilderFactory;

public class PayShipmentBuilder implements Cloneable {
    protected double cost;
    protected String id;
    protected boolean idSet = false;
    protected boolean costSet = false;
    protected PayShipmentBuilder self = this;
    

    public PayShipmentBuilder withId(String id) {
        this.id = id;
        this.idSet = true;
        return self;
    }
    
    public PayShipmentBuilder withCost(double cost) {
        this.cost = cost;
        this.costSet = true;
        return self;
    }
    

    @Override
    public Object clone() {
        try {
            PayShipmentBuilder copy = (PayShipmentBuilder) super.clone();
            // The copy's chained calls must return the copy, not the original builder.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
    
    public PayShipmentBuilder but() {
        return (PayShipmentBuilder) clone();
    }
    
    public PayShipment build() {
        try {
            PayShipment payShipment = PaymentsInputBuilderFactory.createPayShipment(this.id, this.cost);
            return payShipment;
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new UndeclaredThrowableException(e);
        }
    }
    
}
