/*
 * Handles each loaded page of bargains for BargainsFragment. It sets the position indicator's
 * count to this response's size and starts the list peek when the watched store is enabled. The
 * view fields are checked for null because pages can arrive after onDestroyView.
 */
package pl.ixdavia.android.buyers.listings.bargains;

import pl.ixdavia.android.common.base.DataListener;
import pl.ixdavia.api.model.BargainsResults;

final class BargainsResultsCallback implements DataListener {
	final BargainsFragment fragment;

	BargainsResultsCallback(BargainsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onData(Object data) {
		BargainsResults response = (BargainsResults) data;
		if (fragment.listingPosition != null) {
			fragment.listingPosition.setItemCount(response.getBargains().size());
		}

		if (fragment.listView != null) {
			if (fragment.presenter != null ?
                    fragment.presenter.getStore().isEnabled() : false) {
				fragment.listView.startPeek();
			}
		}
	}
}
