/*
 * Builds a CouponsInput from an optional amount and active flag. The factory creates the input
 * first, and build then calls a setter only for values a with-method actually supplied, so unset
 * ones keep whatever default CouponsInput has.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.CouponsInputBuilderFactory;

public class CouponsInputBuilder
    implements Cloneable {

    protected double amount;
    protected boolean amountSet = false;
    protected boolean active;
    protected boolean activeSet = false;
    /**
     * Returned by every with-method; clone points the copy's self at the copy.
     */
    protected CouponsInputBuilder self = this;

    public CouponsInputBuilder withAmount(double aAmount) {
        amount = aAmount;
        amountSet = true;
        return self;
    }

    public CouponsInputBuilder withActive(boolean aActive) {
        active = aActive;
        activeSet = true;
        return self;
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy, but every value field here is primitive, so the clone shares no value
            // with the original.
            CouponsInputBuilder copy = (CouponsInputBuilder) super.clone();
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new InternalError(ex.getMessage());
        }
    }

    public CouponsInputBuilder but() {
        return (CouponsInputBuilder) clone();
    }

    public CouponsInput build() {
        try {
            CouponsInput couponsInput = CouponsInputBuilderFactory.createCouponsInput();
            if (amountSet) {
                couponsInput.setAmount(amount);
            }
            if (activeSet) {
                couponsInput.setActive(active);
            }
            return couponsInput;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new UndeclaredThrowableException(ex);
        }
    }
}
