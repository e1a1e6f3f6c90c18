package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.TransactInputBuilderFactory;

/**
 * Builder for <code>BidInput</code>.
 * This class helps to avoid problems with null and empty values.
 * <p/>
 */
public class BidInputBuilder implements Cloneable {

    protected String offerId;
    protected double price;
    protected long quantity;
    protected java.lang.String variantId;
    protected boolean isSetOfferId = false;
    protected boolean isSetQuantity = false;
    protected boolean isSetVariantId = false;
    protected boolean isSetPrice = false;
    /**
     * Fluent methods return self. clone() repoints it so chains on a copy never modify the
     * original.
     */
    protected BidInputBuilder self = this;

    /**
     * Setup offerId field.
     * 
     * @param offerId
     * @return builder object with offerId set.
     */
    public BidInputBuilder withOfferId(String offerId) {
        this.offerId = offerId;
        isSetOfferId = true;
        return self;
    }

    /**
     * Setup quantity field.
     * 
     * @param quantity
     * @return builder object with quantity set.
     */
    public BidInputBuilder withQuantity(long quantity) {
        // A quantity of 0 or less is accepted without checks.
        this.quantity = quantity;
        isSetQuantity = true;
        return self;
    }

    /**
     * Setup variantId field.
     * 
     * @param variantId
     * @return builder object with variantId set.
     */
    public BidInputBuilder withVariantId(java.lang.String variantId) {
        this.variantId = variantId;
        isSetVariantId = true;
        return self;
    }

    /**
     * Setup price field.
     * 
     * @param price
     * @return builder object with price set.
     */
    public BidInputBuilder withPrice(double price) {
        // A double price. The value is not rounded or validated.
        this.price = price;
        isSetPrice = true;
        return self;
    }

    @Override
    public Object clone() {
        try {
            // Shallow field copy. The flags and values are copied together, so the copy builds the
            // same input.
            BidInputBuilder copy = (BidInputBuilder) super.clone();
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            // Unreachable because this class implements Cloneable.
            throw new InternalError(ex.getMessage());
        }
    }

    /**
     * Returns a copy of this builder, to continue work.
     * 
     * @return identical builder, that can be used to continue work.
     */
    public BidInputBuilder but() {
        return (BidInputBuilder) clone();
    }

    /**
     * Build BidInput with data set in builder.
     * 
     * @return <code>BidInput</code> built using information from builder.
     */
    public BidInput build() {
        try {
            // Starts from the factory's defaults. Only fields whose flag is set override them.
            BidInput builderResult = TransactInputBuilderFactory.createBidInput();
            // An explicit withOfferId(null) still sets the flag, so null is applied.
            if (isSetOfferId) {
                builderResult.setOfferId(this.offerId);
            }
            if (isSetQuantity) {
                builderResult.setQuantity(this.quantity);
            }
            if (isSetVariantId) {
                builderResult.setVariantId(this.variantId);
            }
            if (isSetPrice) {
                // A price set to 0.0 is still applied, because the flag, not the value, decides.
                builderResult.setPrice(this.price);
            }
            return builderResult;
        } catch (RuntimeException e) {
            // Runtime exceptions propagate unchanged, and checked ones are wrapped below.
            throw e;
        } catch (Throwable e) {
            throw new UndeclaredThrowableException(e);
        }
    }

}
