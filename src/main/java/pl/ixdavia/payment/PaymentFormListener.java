package pl.ixdavia.payment;

import pl.ixdavia.api.model.PaymentForm;

/**
 * {@link PaymentFormLoader} listener.
 */
public interface PaymentFormListener {

	/**
	 * Called when {@link PaymentForm} has been successfully loaded from api and
	 * is ready to use.
	 *
	 * @param paymentForm form returned by api call
	 * @param related {@code true} if the payment is related
	 */
	void onPaymentFormLoaded(PaymentForm paymentForm, boolean related);

	/**
	 * Called when an error occurred during loading the form from api.
	 *
	 * @param errorCode code of the error
	 */
	void onLoadError(int errorCode);

	/**
	 * Receives a user-facing message taken from an API error, in place of an error code.
	 */
	void onError(String errorText);

}
