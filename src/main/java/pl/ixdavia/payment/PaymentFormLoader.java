package pl.ixdavia.payment;

import android.content.Context;

import java.util.Arrays;

import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.input.PaymentFormInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.PaymentFormMethod;

/**
 * Class that handles loading of payment form data from api. Use
 * {@link #loadPaymentForm()} to download data.
 */
public final class PaymentFormLoader {
	/**
	 * Listener to notify about result of loading payment form data from API.
	 */
	final PaymentFormListener listener;

	/** If true, related items will be also paid. */
	boolean related;

	private final ApiClient apiClient;
	private String[] offerIds;

	/**
	 * Creates new Api loader.
	 *
	 * @param context application's context
	 * @param offerId offer identifiers to load data about
	 * @param related whether related offers should be tried to pay at the same
	 *            time
	 * @param listener listener to be notified about loading result
	 */
	public PaymentFormLoader(Context context, final String[] offerId, final boolean related,
			final PaymentFormListener listener) {
		// The copy means later changes to the caller's array do not alter the request. A null
		// array throws here.
		this.offerIds = Arrays.copyOf(offerId, offerId.length);
		this.related = related;
		this.listener = listener;

		// Each loader owns its own API client.
		apiClient = new ApiClientFactory().createApiClient(context);
	}

	/**
	 * <p>
	 * Downloads payment form data from API. When data is successfully downloaded or error
	 * occurs, listener is notified.
	 * </p>
	 */
	public final void loadPaymentForm() {
		final String[] offerId = offerIds;
		boolean related = this.related;
		if (offerId != null) {
			offerIds = Arrays.copyOf(offerId, offerId.length);
		}
		this.related = related;

		final PaymentFormMethod paymentFormMethod = new PaymentFormMethod();
		// Each call starts a new request with a fresh callback. It uses the offer ids and related
		// flag held at the time of the call.
		paymentFormMethod.setInput(new PaymentFormInput(offerIds, related));
		paymentFormMethod.setCallback(new PaymentFormCallback(this));

		apiClient.execute(paymentFormMethod);
	}
}
