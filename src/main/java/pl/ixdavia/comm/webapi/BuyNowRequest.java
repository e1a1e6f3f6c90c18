package pl.ixdavia.comm.webapi;

import android.content.Context;

import pl.ixdavia.SiteSettings;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.input.BuyInput;
import pl.ixdavia.api.method.BuyNowMethod;
import pl.ixdavia.api.model.BuyResults;

/**
 * A purchase of a number of items of an offer at its buy-now price, sent through the API's buy
 * method; keeps the answer or the error's message.
 */
public class BuyNowRequest {

    private final Context context;
    private final SiteSettings siteSettings;
    private final String offerId;
    private final int quantity;
    private final double price;
    private BuyResults result;
    private String errorMessage;

    public BuyNowRequest(final Context context, final SiteSettings siteSettings, final String offerId,
                         final int quantity, final double price) {
        this.context = context.getApplicationContext();
        this.siteSettings = siteSettings;
        this.offerId = offerId;
        this.quantity = quantity;
        this.price = price;
    }

    /** Sends the purchase, blocking the calling thread. */
    public void execute() {
        BuyInput input = new BuyInput();
        input.setOfferId(offerId);
        input.setQuantity(quantity);
        input.setPrice(price);
        BuyNowMethod method = new BuyNowMethod();
        method.setInput(input);
        try {
            result = (BuyResults) new ApiClientFactory().createApiClient(context).executeBlocking(method);
        } catch (RuntimeException e) {
            errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    public boolean isSuccessful() {
        return result != null && errorMessage == null;
    }

    /** The server's message for a purchase made, else the error's. */
    public String getMessage() {
        return isSuccessful() ? result.getMessage() : errorMessage;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getFormattedPrice() {
        return siteSettings.formatPrice(price) + " " + siteSettings.getCurrency();
    }
}
