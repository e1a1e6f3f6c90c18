package pl.ixdavia.comm.webapi;

import android.content.Context;

import pl.ixdavia.api.ApiClient;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.input.CancelMyPaymentInput;
import pl.ixdavia.api.method.CancelPaymentMethod;

/**
 * Cancels a started payment through the API's cancel payment method.
 */
public class CancelPaymentRequest {

    private final ApiClient apiClient;
    private final String paymentId;
    private boolean successful;

    public CancelPaymentRequest(final Context context, final ApiClient apiClient, final String paymentId) {
        this.apiClient = apiClient;
        this.paymentId = paymentId;
    }

    /**
     * Sends the cancel, blocking the calling thread: null when no answer came, else the answer,
     * with the server's message when it refused.
     */
    public ApiResponse execute() {
        CancelPaymentMethod method = new CancelPaymentMethod();
        method.setInput(new CancelMyPaymentInput(paymentId));
        try {
            ((pl.ixdavia.api.method.ApiClient) apiClient).executeBlocking(method);
            successful = true;
            return new ApiResponse(null);
        } catch (ServerException e) {
            return null;
        } catch (AllegroApiException e) {
            return new ApiResponse(e.getApiErrorDataList().isEmpty() ? null : e.getApiErrorDataList().get(0).getMessage());
        } catch (RuntimeException e) {
            return new ApiResponse(null);
        }
    }

    /** Whether the last execute cancelled the payment. */
    public boolean isSuccessful() {
        return successful;
    }
}
