/*
 * Builds a PickupPointsInput from north-west and south-east latitude and longitude values plus
 * optional payments and shipments arrays. On every build the four coordinates go to
 * PickupPointsInputBuilderFactory as arguments. Payments and shipments are applied through setters
 * only when their flags are raised.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.PickupPointsInputBuilderFactory;

public class PickupPointsInputBuilder implements Cloneable {
    /**
     * The coordinates default to 0.0, and build passes them even when their flags are false, so a
     * coordinate that was never set is sent as 0.0 rather than left out.
     */
    protected double nwLat;
    protected double nwLon;
    protected String[] payments;
    protected double seLat;
    protected double seLon;
    protected String[] shipments;
    /**
     * The with-methods raise the coordinate flags, but build never reads them.
     */
    protected boolean nwLonSet = false;
    protected boolean seLonSet = false;
    protected boolean nwLatSet = false;
    protected boolean paymentsSet = false;
    protected boolean shipmentsSet = false;
    protected boolean seLatSet = false;
    protected PickupPointsInputBuilder self = this;
    

    public PickupPointsInputBuilder withNwLon(double nwLon) {
        this.nwLon = nwLon;
        this.nwLonSet = true;
        return self;
    }
    
    public PickupPointsInputBuilder withSeLon(double seLon) {
        this.seLon = seLon;
        this.seLonSet = true;
        return self;
    }
    
    public PickupPointsInputBuilder withNwLat(double nwLat) {
        this.nwLat = nwLat;
        this.nwLatSet = true;
        return self;
    }
    
    public PickupPointsInputBuilder withPayments(String[] payments) {
        this.payments = payments;
        this.paymentsSet = true;
        return self;
    }
    
    public PickupPointsInputBuilder withShipments(String[] shipments) {
        this.shipments = shipments;
        this.shipmentsSet = true;
        return self;
    }
    
    public PickupPointsInputBuilder withSeLat(double seLat) {
        this.seLat = seLat;
        this.seLatSet = true;
        return self;
    }
    

    @Override
    public Object clone() {
        try {
            PickupPointsInputBuilder copy = (PickupPointsInputBuilder) super.clone();
            // Gives the copy its own chain target; the payments and shipments arrays stay shared
            // with the original.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
    
    public PickupPointsInputBuilder but() {
        return (PickupPointsInputBuilder) clone();
    }
    
    public PickupPointsInput build() {
        try {
            PickupPointsInput pickupPointsInput = PickupPointsInputBuilderFactory.createPickupPointsInput(this.nwLat, this.nwLon, this.seLat, this.seLon);
            
            // Only flagged arrays are applied, so withPayments(null) still calls
            // setPayments(null), while never calling it leaves payments untouched.
            if (this.paymentsSet)
                pickupPointsInput.setPayments(this.payments);
            if (this.shipmentsSet)
                pickupPointsInput.setShipments(this.shipments);
            
            return pickupPointsInput;
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new UndeclaredThrowableException(e);
        }
    }
    
}
