/*
 * Sends a message about an offer. The offer id goes in as a separate argument, and the message
 * text and the copy-to-user flag travel as two multipart form parts.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.SendOfferMessageInput;
import pl.ixdavia.api.interfaces.OffersInterface;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedString;

/**
 * Sends a message about an offer.
 * <p>
 * Access to this method is available to the logged-in user.
 * </p>
 */
@LogInRequired
public final class SendOfferMessageMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        final OffersInterface oi = getService(OffersInterface.class);
        final String offerId = ((SendOfferMessageInput) input).getOfferId();
        final MultipartTypedOutput output = new MultipartTypedOutput();
        output.addPart("message", new TypedString(((SendOfferMessageInput) input).getMessage()));
        // The boolean flag is sent as text through String.valueOf, so true becomes the part value
        // "true".
        output.addPart("copyToUser", new TypedString(String.valueOf(((SendOfferMessageInput) input).isCopyToUser())));
        return oi.sendMessage(offerId, output);
    }
}
