/*
 * Adapts the coupons API callback to the loader's listener, which is read when the reply arrives.
 * A success passes on the result's coupon list, and both server and API errors become a single
 * onError call.
 */
package pl.ixdavia.my.coupons;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.CouponsResults;

final class CouponsLoadCallback implements SuccessCallback {

	final CouponsLoader loader;

	CouponsLoadCallback(CouponsLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void onSuccess(Object value) {
		// The value must be a CouponsResults, or the cast throws ClassCastException.
		CouponsResults response = (CouponsResults) value;
		if (loader.listener != null) {
			loader.listener.onCouponsLoaded(response.getCoupons());
		}
	}

	@Override
	public final void onServerError(ServerException ex) {
		if (loader.listener != null) {
			loader.listener.onError();
		}
	}

	@Override
	public final void onApiError(AllegroApiException ex) {
		if (loader.listener != null) {
			loader.listener.onError();
		}
	}
}
