/*
 * Static factory that builds a SendOfferMessageInput from an offer id, a message and a copy flag,
 * in the constructor's argument order.
 */
package pl.ixdavia.api.input.builder;

import pl.ixdavia.api.input.SendOfferMessageInput;

public class OfferInputBuilderFactory {

    public static SendOfferMessageInput createSendOfferMessageInput(String offerId, String message, boolean copyToUser) {
        return new SendOfferMessageInput(offerId, message, copyToUser);
    }

}
