/*
 * Receives the payment form response for a PaymentFormLoader and reports it to the loader's
 * listener. The listener gets one of three things: the form with its payment methods regrouped, a
 * PaymentFormError code, or a user message sent by the server.
 */
package pl.ixdavia.payment;

import java.util.List;

import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.PaymentForm;
import pl.ixdavia.api.model.PaymentMethod;
import pl.ixdavia.api.model.PaymentMethods;

final class PaymentFormCallback implements SuccessCallback {
	final PaymentFormLoader loader;

	PaymentFormCallback(PaymentFormLoader paymentFormLoader) {
		this.loader = paymentFormLoader;
	}

	@Override
	public final void onSuccess(Object obj) {
		final PaymentForm paymentForm = (PaymentForm) obj;
		final PaymentMethods paymentMethods = paymentForm.getPaymentMethods();
		final List<PaymentMethod> bankPaymentMethods = paymentMethods.getBankPaymentMethods();
		final List<PaymentMethod> payuPaymentMethods = paymentMethods.getPayuPaymentMethods();

		// Methods with id "pu" are moved from the bank list to the PayU list
		for (int i = bankPaymentMethods.size() - 1; i >= 0; i--) {
			final PaymentMethod paymentMethod = bankPaymentMethods.get(i);

			if ("pu".equals(paymentMethod.getId())) {
				bankPaymentMethods.remove(i);
				// Entries are appended in reverse bank order: bank list [a(pu), b, c(pu)] adds c,
				// then a.
				payuPaymentMethods.add(paymentMethod);
			}
		}

		loader.listener.onPaymentFormLoaded(paymentForm, loader.related);
	}

	@Override
	public final void onServerError(ServerException ex) {
		// I/O failures map to NETWORK_ERROR (1), and every other server failure maps to
		// GENERAL_ERROR (2).
		if (ex.isIOException()) {
			loader.listener.onLoadError(PaymentFormError.NETWORK_ERROR);
		} else {
			loader.listener.onLoadError(PaymentFormError.GENERAL_ERROR);
		}
	}

	@Override
	public final void onApiError(AllegroApiException ex) {
		final ApiErrorWrapper errorWrapper = new ApiErrorWrapper(ex);

		// Only code 7200 errors that carry a user message reach onError with that text; anything
		// else becomes GENERAL_ERROR.
		if (errorWrapper.isCode7200() && errorWrapper.getUserMessage() != null) {
			loader.listener.onError(errorWrapper.getUserMessage());
		} else {
			loader.listener.onLoadError(PaymentFormError.GENERAL_ERROR);
		}
	}
}
