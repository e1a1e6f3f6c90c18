package pl.ixdavia.comm.webapi;

import android.content.Context;

import pl.ixdavia.SiteSettings;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.input.CancelMyPaymentInput;
import pl.ixdavia.api.method.CancelPaymentMethod;

/**
 * Cancels the payment of a transaction through the API's cancel payment method.
 */
public class CancelTransactionRequest {

    private final Context context;
    private final String transactionId;

    public CancelTransactionRequest(final Context context, final SiteSettings siteConfig, final String transactionId) {
        this.context = context.getApplicationContext();
        this.transactionId = transactionId;
    }

    /**
     * Sends the cancel, blocking the calling thread: a result without an error message when it was
     * cancelled, one with the server's message when it refused, null when no answer came.
     */
    public WebApiResult execute() {
        CancelPaymentMethod method = new CancelPaymentMethod();
        method.setInput(new CancelMyPaymentInput(transactionId));
        try {
            new ApiClientFactory().createApiClient(context).executeBlocking(method);
            return new WebApiResult();
        } catch (ServerException e) {
            return null;
        } catch (RuntimeException e) {
            return new WebApiResult(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }
}
