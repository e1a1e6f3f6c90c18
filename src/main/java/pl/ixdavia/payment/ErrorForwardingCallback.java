/*
 * Relays the outcome of a cancel request to the controller: success posts the controller's
 * completion runnable to its handler, and failures show the cancel error.
 */
package pl.ixdavia.payment;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;

final class ErrorForwardingCallback implements SuccessCallback {
	final PaymentCancelController host;

	ErrorForwardingCallback(PaymentCancelController paymentCancelController) {
		this.host = paymentCancelController;
	}

	@Override
	public final void onSuccess(Object obj) {
		host.handler.post(host.completedRunnable);
	}

	@Override
	public final void onServerError(ServerException ex) {
		// Server errors pass no exception, unlike API errors, which hand theirs to
		// showCancelError.
		host.showCancelError(null);
	}

	@Override
	public final void onApiError(AllegroApiException ex) {
		host.showCancelError(ex);
	}
}
