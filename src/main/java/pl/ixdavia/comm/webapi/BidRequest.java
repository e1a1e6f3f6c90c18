package pl.ixdavia.comm.webapi;

import android.content.Context;

import pl.ixdavia.SiteSettings;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.input.BidInput;
import pl.ixdavia.api.method.BidMethod;
import pl.ixdavia.api.model.BidResults;

/**
 * A bid on an offer (its id, the number of items and the price per item), sent through the API's
 * bid method; keeps the answer or the error's message.
 */
public class BidRequest {

    private final Context context;
    private final SiteSettings siteSettings;
    private final String offerId;
    private final int quantity;
    private final double price;
    private BidResults result;
    private String errorMessage;

    public BidRequest(final Context context, final SiteSettings siteSettings, final String offerId, final int quantity,
                      final double price) {
        this.context = context.getApplicationContext();
        this.siteSettings = siteSettings;
        this.offerId = offerId;
        this.quantity = quantity;
        this.price = price;
    }

    /** Sends the bid, blocking the calling thread. */
    public void execute() {
        BidInput input = new BidInput();
        input.setOfferId(offerId);
        input.setQuantity(quantity);
        input.setPrice(price);
        BidMethod method = new BidMethod();
        method.setInput(input);
        try {
            result = (BidResults) new ApiClientFactory().createApiClient(context).executeBlocking(method);
        } catch (RuntimeException e) {
            errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    public boolean isSuccessful() {
        return result != null && errorMessage == null;
    }

    /** The server's message for a placed bid, else the error's. */
    public String getMessage() {
        return isSuccessful() ? result.getMessage() : errorMessage;
    }

    public String getFormattedPrice() {
        return siteSettings.formatPrice(price) + " " + siteSettings.getCurrency();
    }
}
