/*
 * Loads coupons through an ApiClient created for each loader. loadCoupons packs the active flag
 * and amount into a CouponsInput and attaches a fresh CouponsLoadCallback. That callback reads the
 * package-visible listener field only when the response arrives, so setListener also redirects
 * replies to requests already sent.
 */
package pl.ixdavia.my.coupons;

import android.content.Context;

import pl.ixdavia.api.input.CouponsInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.CouponsMethod;
import pl.ixdavia.android.common.base.ApiClientFactory;

public class CouponsLoader {

	protected static final String TAG = CouponsLoader.class.getSimpleName();

	private final ApiClient api;

	CouponsLoadListener listener;

	public CouponsLoader(final Context context, final CouponsLoadListener listener) {
		this.listener = listener;
		this.api = new ApiClientFactory().createApiClient(context);
	}

	public final void setListener(final CouponsLoadListener listener) {
		this.listener = listener;
	}

	public final void loadCoupons(final boolean active, final double amount) {

		CouponsInput input = new CouponsInput();
		input.setActive(active);
		input.setAmount(amount);

		CouponsMethod method = new CouponsMethod();
		method.setInput(input);
		method.setCallback(new CouponsLoadCallback(this));
		api.execute(method);

	}

}
