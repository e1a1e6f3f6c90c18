/*
 * Builds a SendOfferMessageInput by passing the offer id, the message and the copy-to-user choice
 * to OfferInputBuilderFactory in one call. build records the *Set flags but ignores them. A field
 * that was never set is sent as its default: null for the two strings and false for copyToUser.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.OfferInputBuilderFactory;

public class SendOfferMessageInputBuilder implements Cloneable {
    /**
     * Defaults to false, so leaving out withCopyToUser is the same as calling
     * withCopyToUser(false).
     */
    protected boolean copyToUser;
    protected String message;
    protected String offerId;
    protected boolean offerIdSet = false;
    protected boolean copyToUserSet = false;
    protected boolean messageSet = false;
    protected SendOfferMessageInputBuilder self = this;
    

    public SendOfferMessageInputBuilder withOfferId(String offerId) {
        this.offerId = offerId;
        this.offerIdSet = true;
        return self;
    }
    
    public SendOfferMessageInputBuilder withCopyToUser(boolean copyToUser) {
        this.copyToUser = copyToUser;
        this.copyToUserSet = true;
        return self;
    }
    
    public SendOfferMessageInputBuilder withMessage(String message) {
        this.message = message;
        this.messageSet = true;
        return self;
    }
    

    @Override
    public Object clone() {
        try {
            SendOfferMessageInputBuilder copy = (SendOfferMessageInputBuilder) super.clone();
            // Keeps chained calls on the copy from reaching the original.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
    
    public SendOfferMessageInputBuilder but() {
        return (SendOfferMessageInputBuilder) clone();
    }
    
    public SendOfferMessageInput build() {
        try {
            SendOfferMessageInput sendOfferMessageInput = OfferInputBuilderFactory.createSendOfferMessageInput(this.offerId, this.message, this.copyToUser);
            return sendOfferMessageInput;
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new UndeclaredThrowableException(e);
        }
    }
    
}
