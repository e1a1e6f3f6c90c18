/*
 * Posts a caller-supplied task to the controller's handler once the request succeeds, so the task
 * runs on that handler's thread; server and API errors trigger nothing.
 */
package pl.ixdavia.payment;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;

final class SuccessRunnableCallback implements SuccessCallback {
	final PaymentCancelController host;
	final Runnable onSuccessTask;

	SuccessRunnableCallback(PaymentCancelController paymentCancelController, Runnable onSuccessTask) {
		this.host = paymentCancelController;
		this.onSuccessTask = onSuccessTask;
	}

	@Override
	public final void onSuccess(Object obj) {
		// The success payload is ignored, because only completion triggers the task.
		host.handler.post(onSuccessTask);
	}

	@Override
	public final void onServerError(ServerException ex) {
		// Intentionally empty
	}

	@Override
	public final void onApiError(AllegroApiException ex) {
		// Intentionally empty
	}
}
