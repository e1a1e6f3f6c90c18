package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.PaymentsInputBuilderFactory;

/**
 * Builder for <code>CardsInput</code>.
 * This class helps to avoid problems with null and empty values.
 * <p/>
 */
public class CardsInputBuilder implements Cloneable {

    protected String cardMask;
    protected String cardToken;
    protected String cardType;
    /**
     * The isSet flags are written but never read by build().
     */
    protected boolean isSetCardType = false;
    protected boolean isSetCardToken = false;
    protected boolean isSetCardMask = false;
    /**
     * Fluent methods return self. clone() repoints it so chains on a copy return the copy.
     */
    protected CardsInputBuilder self = this;

    /**
     * Setup cardType field.
     * 
     * @param cardType
     * @return builder object with cardType set.
     */
    public CardsInputBuilder withCardType(String cardType) {
        this.cardType = cardType;
        isSetCardType = true;
        return self;
    }

    /**
     * Setup cardToken field.
     * 
     * @param cardToken
     * @return builder object with cardToken set.
     */
    public CardsInputBuilder withCardToken(String cardToken) {
        this.cardToken = cardToken;
        isSetCardToken = true;
        return self;
    }

    /**
     * Setup cardMask field.
     * 
     * @param cardMask
     * @return builder object with cardMask set.
     */
    public CardsInputBuilder withCardMask(String cardMask) {
        this.cardMask = cardMask;
        isSetCardMask = true;
        return self;
    }

    @Override
    public Object clone() {
        try {
            // A shallow copy is enough because every field is a String or a primitive.
            CardsInputBuilder copy = (CardsInputBuilder) super.clone();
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
    public CardsInputBuilder but() {
        return (CardsInputBuilder) clone();
    }

    /**
     * Build CardsInput with data set in builder.
     * 
     * @return <code>CardsInput</code> built using information from builder.
     */
    public CardsInput build() {
        try {
            // The factory order is cardToken, cardType, cardMask, unlike the field order. All are
            // Strings, so a swap would still compile. Unset fields pass null.
            return PaymentsInputBuilderFactory.createCardsInput(this.cardToken, this.cardType, this.cardMask);
        } catch (RuntimeException e) {
            // Runtime exceptions propagate unchanged, and checked ones are wrapped below.
            throw e;
        } catch (Throwable e) {
            throw new UndeclaredThrowableException(e);
        }
    }

}
