package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.PaymentsInputBuilderFactory;

/**
 * Builder for <code>CardPaymentInput</code>.
 * This class helps to avoid problems with null and empty values.
 * <p/>
 */
public class CardPaymentInputBuilder implements Cloneable {

    protected String cardId;
    protected String continueUrl;
    protected String deviceId;
    /**
     * The isSet flags are written but never read by build().
     */
    protected boolean isSetContinueUrl = false;
    protected boolean isSetDeviceId = false;
    protected boolean isSetCardId = false;
    /**
     * Fluent methods return self. clone() repoints it so chains on a copy return the copy.
     */
    protected CardPaymentInputBuilder self = this;

    /**
     * Setup continueUrl field.
     * 
     * @param continueUrl
     * @return builder object with continueUrl set.
     */
    public CardPaymentInputBuilder withContinueUrl(String continueUrl) {
        this.continueUrl = continueUrl;
        isSetContinueUrl = true;
        return self;
    }

    /**
     * Setup deviceId field.
     * 
     * @param deviceId
     * @return builder object with deviceId set.
     */
    public CardPaymentInputBuilder withDeviceId(String deviceId) {
        this.deviceId = deviceId;
        isSetDeviceId = true;
        return self;
    }

    /**
     * Setup cardId field.
     * 
     * @param cardId
     * @return builder object with cardId set.
     */
    public CardPaymentInputBuilder withCardId(String cardId) {
        this.cardId = cardId;
        isSetCardId = true;
        return self;
    }

    @Override
    public Object clone() {
        try {
            // A shallow copy is enough because every field is a String or a primitive.
            CardPaymentInputBuilder copy = (CardPaymentInputBuilder) super.clone();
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
    public CardPaymentInputBuilder but() {
        return (CardPaymentInputBuilder) clone();
    }

    /**
     * Build CardPaymentInput with data set in builder.
     * 
     * @return <code>CardPaymentInput</code> built using information from builder.
     */
    public CardPaymentInput build() {
        try {
            // The factory takes cardId, deviceId, continueUrl, which is not the declaration order.
            // All are Strings, so a swap would still compile. Unset fields arrive as null.
            return PaymentsInputBuilderFactory.createCardPaymentInput(this.cardId, this.deviceId, this.continueUrl);
        } catch (RuntimeException e) {
            // Runtime exceptions propagate unchanged, and checked ones are wrapped below.
            throw e;
        } catch (Throwable e) {
            throw new UndeclaredThrowableException(e);
        }
    }

}
