package pl.ixdavia.payment;

/**
 * Utility that lists possible error that may occur during loading
 * {@link pl.ixdavia.api.model.PaymentForm} The error is published when calling
 * {@link PaymentFormListener#onLoadError(int)}.
 */
public final class PaymentFormError {

	/**
	 * Codes passed to PaymentFormListener#onLoadError.
	 */
	public static final int NETWORK_ERROR = 1;

	public static final int GENERAL_ERROR = 2;

	protected PaymentFormError() {
	}

	private static final int[] ERRORS = new int[] {
			NETWORK_ERROR, GENERAL_ERROR
	};
}
